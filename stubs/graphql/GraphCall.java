// Stand-in for the storefront GraphQL client library: one prepared call.
package graphql;

import android.os.Handler;

import app.storefront.RetryPolicy;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;

/**
 * Sends the request on a background thread and gives the storefront.CallResult to the callback: on
 * that thread, or through handler when one is given.
 */
public interface GraphCall {

    void enqueue(Function1<? super CallResult, ?> callback);

    void enqueueOn(Handler handler, Function1<? super CallResult, ?> callback);

    void enqueueWithRetry(Handler handler, RetryPolicy retryPolicy, Function1<? super CallResult, ?> callback);
}
