// Stand-in for a barcode scanner library.
package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

/** Holds the scan screen's camera and the thread camera work runs on; nothing here opens it (the camera is a device). */
@SuppressWarnings("deprecation")
public class CameraManager {
    public boolean isOpen;
    public Camera camera;
    public final CameraThread cameraThread = new CameraThread();

    public static final class CameraThread {
        private Handler handler;

        public synchronized void enqueue(Runnable task) {
            if (handler == null) {
                HandlerThread thread = new HandlerThread("camera");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            handler.post(task);
        }
    }
}
