// Stand-in for the Bugsnag SDK (Event): one error report, with severity and metadata that callbacks may change.
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A report of one error, as error callbacks see it before it is sent.
 */
public final class Event {

    /** The report's own fields. */
    public final Internal a;
    private Severity severity = Severity.ERROR;
    /** Metadata by section, then key. */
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

    /** A null value removes the key, as in the SDK. */
    public void addMetadata(String section, String key, Object value) {
        Map<String, Object> values = metadata.computeIfAbsent(section, s -> new LinkedHashMap<>());
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /** Fields of the report. */
    public static final class Internal {
        /** Context: where the error happened, shown as the report's title. */
        public String s;
        /** Message of the error. */
        public final String t;
        public final Throwable error;

        Internal(Throwable error) {
            this.error = error;
            this.t = error.getMessage();
        }
    }
}
