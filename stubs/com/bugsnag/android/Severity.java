// Stand-in for the Bugsnag SDK (Severity): how serious a reported event is.
package com.bugsnag.android;

public enum Severity {
    ERROR, WARNING, INFO
}
