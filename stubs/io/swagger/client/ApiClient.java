// Stand-in for the swagger-generated REST client: sends backend calls over HTTP with Gson bodies.
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.matkit.MatkitApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.registry.MapComponentFactory;

/** Client of the app's backend. */
public class ApiClient {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api-client");
        thread.setDaemon(true);
        return thread;
    });

    // Objects read as a Map go into the LinkedHashMap that the app's factory makes.
    private final Gson json = new GsonBuilder()
            .registerTypeAdapter(Map.class, (InstanceCreator<Object>) type -> new MapComponentFactory().construct()).create();

    public String getBasePath() {
        // The path always follows the app's server URL, whereas the generated client uses a base
        // path set on the client.
        return MatkitApplication.instance.getServerUrl() + "/api";
    }

    public <T> void executeAsync(String method, String path, Map<String, Object> queryParams, Object body,
                                 Type returnType, ApiCallback<T> callback) {
        // Calls run on this class's own daemon thread pool, whereas the generated client hands
        // them to OkHttp's dispatcher.
        NETWORK.execute(() -> {
            HttpURLConnection connection = null;
            T result;
            int code;
            Map<String, List<String>> headers;
            try {
                connection = (HttpURLConnection) new URL(buildUrl(path, queryParams)).openConnection();
                connection.setRequestMethod(method);
                connection.setRequestProperty("Accept", "application/json");
                String token = MatkitApplication.instance.authToken;
                if (token != null && !token.isEmpty()) {
                    connection.setRequestProperty("Authorization", "Bearer " + token);
                }
                if (body != null) {
                    byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.setFixedLengthStreamingMode(bytes.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(bytes);
                    }
                    // Upload progress is reported once, with the full size, after the whole body
                    // is written, and download progress likewise comes once after reading, not as
                    // the bytes move.
                    callback.onUploadProgress(bytes.length, bytes.length, true);
                }
                code = connection.getResponseCode();
                headers = connection.getHeaderFields();
                boolean ok = code >= 200 && code < 300;
                String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
                callback.onDownloadProgress(text.length(), connection.getContentLengthLong(), true);
                if (!ok) {
                    // The body text passed here is dropped by this ApiException, which keeps only
                    // the message and code, whereas the generated one also keeps the response body
                    // and headers.
                    callback.onFailure(new ApiException(connection.getResponseMessage(), code, text),
                            code, headers);
                    return;
                }
                result = returnType == null || text.isEmpty() ? null : json.fromJson(text, returnType);
            } catch (IOException | RuntimeException e) {
                callback.onFailure(new ApiException(e), 0, null);
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Outside the try, so a fault in the caller's success handler is not reported as a failed call.
            callback.onSuccess(result, code, headers);
        });
    }

    private String buildUrl(String path, Map<String, Object> queryParams) throws UnsupportedEncodingException {
        StringBuilder url = new StringBuilder(getBasePath()).append(path);
        if (queryParams != null) {
            char separator = '?';
            for (Map.Entry<String, Object> param : queryParams.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = '&';
            }
        }
        return url.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
