// Stand-in for the Bugsnag SDK (shrunk OnErrorCallback): runs before an event is sent.
package p;

import com.bugsnag.android.Event;

public interface d2_2 {

    boolean a(Event event);
}
