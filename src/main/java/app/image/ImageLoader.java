package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads remote images into a shared memory cache: {@code ImageLoader.with(ctx).load(url).preload(w, h)}.
 */
public final class ImageLoader {
    /** Width/height meaning "keep the image's own size". */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public Request load(String url) {
        return new Request(url);
    }

    /** The cached image for the URL, or null when it was not loaded yet. */
    public static Bitmap getCached(String url) {
        return url == null ? null : CACHE.get(url);
    }

    /** One image to fetch. */
    public static final class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        /** Fetches the image in the background and caches it, scaled to width x height unless SIZE_ORIGINAL. */
        public void preload(int width, int height) {
            if (url == null || url.isEmpty() || CACHE.get(url) != null) {
                return;
            }
            EXECUTOR.execute(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        return;
                    }
                    if (width != SIZE_ORIGINAL && height != SIZE_ORIGINAL) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    CACHE.put(url, bitmap);
                } catch (Exception e) {
                    // A preload is best effort: the screen loads the image again when it shows it.
                }
            });
        }
    }
}
