/*
 * Builds a product list URL on the application's server and fetches it on a new thread, parsing
 * the whole body as one JSON object.
 */
package app.shop.callbacks;

import android.net.Uri;

import com.matkit.MatkitApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/** One page of a category's product list (or other JSON) from the app backend, reported as (true, JSONObject). */
public final class ProductListRequest {
    /**
     * A null query or sort is sent as an empty parameter; "shoes", no sort, page 2 and size 20
     * give .../api/product/list?query=shoes&sort=&page=2&size=20.
     */
    public static String buildUrl(String query, Object sortType, int pageIndex, int pageSize) {
        return Uri.parse(MatkitApplication.instance.getServerUrl() + "/api/product/list").buildUpon()
                .appendQueryParameter("query", query == null ? "" : query)
                .appendQueryParameter("sort", sortType == null ? "" : String.valueOf(sortType))
                .appendQueryParameter("page", String.valueOf(pageIndex))
                .appendQueryParameter("size", String.valueOf(pageSize))
                .build().toString();
    }

    public static void fetch(String url, ResultCallback callback) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The "\\A" delimiter makes the whole stream one token. The callback runs on this
                // background thread, and an empty body, an I/O error or invalid JSON all end in
                // (false, message).
                callback.onResult(true, new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            } catch (Exception e) {
                callback.onResult(false, e.getMessage());
            }
        }).start();
    }
}
