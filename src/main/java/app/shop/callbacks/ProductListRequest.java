package app.shop.callbacks;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.matkit.MatkitApplication;

import app.callbacks.ResultForwarder;
import app.customer.DeliveryOptionsErrorListener;

/** One page of a category's product list from the app backend, reported as (true, JSONObject). */
public final class ProductListRequest {
    private ProductListRequest() {
    }

    public static String buildUrl(String query, Object sortType, int pageIndex, int pageSize) {
        return Uri.parse(MatkitApplication.instance.getServerUrl() + "/api/product/list").buildUpon()
                .appendQueryParameter("query", query)
                .appendQueryParameter("sort", String.valueOf(sortType))
                .appendQueryParameter("page", String.valueOf(pageIndex))
                .appendQueryParameter("size", String.valueOf(pageSize))
                .build().toString();
    }

    public static void fetch(String url, ResultCallback callback) {
        // A queue on HttpURLConnection: Volley.newRequestQueue also links the Apache client, which the platform lacks.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null,
                new ResultForwarder(callback, 4), new DeliveryOptionsErrorListener(callback)));
    }
}
