// Stand-in for UXCam internals: records the strings handed to it so a test can read them.
package com.uxcam.internals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class fn {

    public final List<String> values = new CopyOnWriteArrayList<>();

    // UXCam's worker step hands a string on.
    public void c(String value) {
        new app.callbacks.DrmRunnable(this, value, 1).run();
    }

    public static void d(fn recorder, String value) {
        recorder.values.add(value);
    }
}
