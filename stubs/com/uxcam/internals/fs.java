// Stand-in for UXCam internals: records the items handed to it so a test can read them.
package com.uxcam.internals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class fs {

    public final List<ft> items = new CopyOnWriteArrayList<>();

    // UXCam's worker step hands an item on.
    public void b(ft item) {
        new app.callbacks.DialogRunnable(this, item, 2).run();
    }

    public static void a(fs recorder, ft item) {
        recorder.items.add(item);
    }
}
