// Stand-in for UXCam internals: keeps the screen images handed to it so a test can read them.
package com.uxcam.internals;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ga {

    public static final List<Bitmap> frames = new CopyOnWriteArrayList<>();

    // A captured screen goes to the screenshot callback.
    public static void capture(Bitmap bitmap) {
        app.playback.PlayerCallbacks.INSTANCE_LISTENER.a(bitmap);
    }

    public static void a(Bitmap bitmap) {
        frames.add(bitmap);
    }
}
