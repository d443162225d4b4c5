package app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Owns the back camera while the scan screen is open; camera work runs on {@link #cameraThread}.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    public boolean isOpen;
    public final CameraThread cameraThread = new CameraThread();
    Camera camera;

    /** Opens the camera and starts its preview; true when it could be opened. */
    public boolean open() {
        camera = Camera.open();
        if (camera == null) {
            return false;
        }
        camera.startPreview();
        isOpen = true;
        return true;
    }

    public void close() {
        isOpen = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        cameraThread.quit();
    }

    /** A background thread that runs camera tasks in order. */
    public static final class CameraThread {
        private HandlerThread thread;
        private Handler handler;

        public synchronized void enqueue(Runnable task) {
            if (thread == null) {
                thread = new HandlerThread("camera");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            handler.post(task);
        }

        synchronized void quit() {
            if (thread != null) {
                thread.quitSafely();
                thread = null;
                handler = null;
            }
        }
    }
}
