// Stand-in for a barcode scanner library.
package app.camera;

/** Asks for one camera preview frame. */
public interface PreviewRequest {
    void onPreviewFrame(byte[] data, int width, int height);
}
