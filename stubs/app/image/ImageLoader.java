// Stand-in for an image-loading library.
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads remote images into a shared memory cache; Integer.MIN_VALUE sizes keep the image's own size. */
public final class ImageLoader {
    static final Map<String, Bitmap> CACHE = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    /**
     * The context is ignored and each call returns a new loader, so no request follows the
     * context's lifecycle as the library's requests do.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public Request load(String url) {
        return new Request(url);
    }

    public static final class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void preload(int width, int height) {
            EXECUTOR.execute(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    CACHE.put(url, bitmap);
                } catch (Exception e) {
                    // Best effort: a failed preload is dropped.
                }
            });
        }
    }
}
