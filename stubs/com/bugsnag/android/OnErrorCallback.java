// Stand-in for the Bugsnag SDK (OnErrorCallback): runs before an event is sent.
package com.bugsnag.android;

public interface OnErrorCallback {

    boolean onError(Event event);
}
