// Stand-in for the storefront GraphQL client library: a call sent over HTTP.
package network;

import android.os.Handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.storefront.RetryPolicy;
import graphql.GraphCall;
import graphql.QueryError;
import graphql.ResponseNode;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

/**
 * POSTs {"query": text} to the endpoint and parses {"data": …, "errors": […]}. A status other than
 * 2xx, an I/O error or an unreadable answer gives a CallResult.Failure.
 */
public final class RealGraphCall implements GraphCall {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "graph-call");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final String query;
    private final boolean mutation;

    public RealGraphCall(String url, String query, boolean mutation) {
        this.url = url;
        this.query = query;
        this.mutation = mutation;
    }

    @Override
    public void enqueue(Function1<? super CallResult, ?> callback) {
        enqueueWithRetry(null, null, callback);
    }

    @Override
    public void enqueueOn(Handler handler, Function1<? super CallResult, ?> callback) {
        enqueueWithRetry(handler, null, callback);
    }

    @Override
    public void enqueueWithRetry(Handler handler, RetryPolicy retryPolicy, Function1<? super CallResult, ?> callback) {
        EXECUTOR.execute(() -> {
            CallResult result = execute();
            for (int attempt = 1; retryPolicy != null && retryPolicy.shouldRetry(result, attempt); attempt++) {
                try {
                    Thread.sleep(retryPolicy.delayBefore(attempt));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                result = execute();
            }
            CallResult finalResult = result;
            if (handler != null) {
                handler.post(() -> callback.invoke(finalResult));
            } else {
                callback.invoke(finalResult);
            }
        });
    }

    private CallResult execute() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            // The query goes out wrapped in a JSON object with no storefront access-token header,
            // whereas the client library posts the raw query text as application/graphql and sends
            // the shop's token.
            JsonObject body = new JsonObject();
            body.addProperty("query", query);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                connection.disconnect();
                return new CallResult.Failure(new IOException("HTTP " + status + " from " + url));
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return new CallResult.Success(parse(JsonParser.parseString(text).getAsJsonObject()));
        } catch (Exception e) {
            return new CallResult.Failure(e);
        }
    }

    private QueryResult parse(JsonObject answer) {
        List<QueryError> errors = new ArrayList<>();
        JsonElement errorList = answer.get("errors");
        if (errorList != null && errorList.isJsonArray()) {
            for (JsonElement error : errorList.getAsJsonArray()) {
                JsonElement message = error.getAsJsonObject().get("message");
                errors.add(new QueryError(message == null || message.isJsonNull() ? null : message.getAsString()));
            }
        }
        JsonElement data = answer.get("data");
        ResponseNode node = null;
        if (data != null && data.isJsonObject()) {
            node = mutation ? new RequestBuilder.MutationResponse(data.getAsJsonObject())
                    : new RequestBuilder.QueryResponse(data.getAsJsonObject());
        }
        return new QueryResult(node, errors);
    }
}
