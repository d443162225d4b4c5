// Stand-in for a barcode scanner library.
package app.camera;

import android.hardware.Camera;

/** Camera-thread task that hands the next preview frame to a request. */
@SuppressWarnings("deprecation")
public class PreviewCallback implements Runnable {
    private final CameraManager manager;
    private final PreviewRequest request;

    public PreviewCallback(CameraManager manager, PreviewRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        Camera camera = manager.camera;
        if (camera == null || !manager.isOpen) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.setOneShotPreviewCallback((data, cam) -> request.onPreviewFrame(data, size.width, size.height));
    }
}
