// Stand-in for the Bugsnag SDK (Event): one error report, with severity and metadata that callbacks may change.
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Event {

    public final Internal a;
    private Severity severity = Severity.ERROR;
    public final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

    public Event(Throwable error) {
        a = new Internal(error);
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public void addMetadata(String section, String key, Object value) {
        Map<String, Object> values = metadata.computeIfAbsent(section, s -> new LinkedHashMap<>());
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    // s: the context shown as the report's title; t: the error message.
    public static final class Internal {
        public String s;
        public final String t;

        Internal(Throwable error) {
            this.t = error.getMessage();
        }
    }
}
