package app.shop.callbacks;

import com.matkit.MatkitApplication;

import java.util.List;

import graphql.ResponseNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

/**
 * Shared reading of a storefront call result for the call callbacks. A failed call, GraphQL errors,
 * a user error in a mutation payload or an unreadable answer is logged and reported as false with
 * its message (no message for an unreadable answer, "" for an empty one); otherwise the value read
 * from the data is reported with true. Like the other call callbacks, it reports on the thread that
 * delivers the result.
 */
abstract class GraphResultCallback implements Function1<CallResult, Unit> {
    final Object request;
    /** A ResultCallback or a BooleanResultCallback. */
    final Object callback;
    final String endpoint;

    GraphResultCallback(Object request, Object callback, String endpoint) {
        this.request = request;
        this.callback = callback;
        this.endpoint = endpoint;
    }

    /** The value reported with true, or null when the answer holds nothing to report. */
    abstract Object read(ResponseNode data);

    @Override
    public Unit invoke(CallResult result) {
        String message;
        if (result instanceof CallResult.Failure) {
            message = ((CallResult.Failure) result).error.getMessage();
        } else {
            QueryResult response = ((CallResult.Success) result).response;
            if (response.hasErrors) {
                message = response.errors.get(0).message;
            } else {
                try {
                    Object value = read(response.data);
                    if (value != null) {
                        report(callback, true, value);
                        return Unit.INSTANCE;
                    }
                    message = "";
                } catch (UserError e) {
                    message = e.getMessage();
                } catch (RuntimeException e) {
                    message = null;
                }
            }
        }
        ErrorLogger.logRequestError(request, result, "Shopify", endpoint, null);
        if (message == null) {
            report(callback, false);
        } else {
            report(callback, false, message);
        }
        return Unit.INSTANCE;
    }

    /** The first root field of a request's text, e.g. "customerAccessTokenCreate". */
    static String rootField(Object request) {
        String text = String.valueOf(request);
        int start = text.indexOf('{') + 1;
        int end = start;
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        return text.substring(start, end);
    }

    static void report(Object callback, boolean success, Object... args) {
        if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(success, args);
        } else {
            ((BooleanResultCallback) callback).onResult(success, args);
        }
    }

    /**
     * The payload of a mutation answer. Its first user error fails the call; a checkout in it becomes
     * the app's checkout and is the value reported.
     */
    static Object payloadOf(ResponseNode data) {
        RequestBuilder.Payload payload = ((RequestBuilder.MutationResponse) data).getPayload();
        List<RequestBuilder.CheckoutError> errors = payload.getUserErrors();
        if (errors != null && !errors.isEmpty()) {
            throw new UserError(errors.get(0).getMessage());
        }
        RequestBuilder.CheckoutNode checkout = payload.getCheckout();
        if (checkout != null) {
            MatkitApplication.instance.setCheckout(checkout);
            return checkout;
        }
        return payload;
    }

    /** A rejection the server returned inside the payload; its message goes to the callback. */
    static final class UserError extends RuntimeException {
        UserError(String message) {
            super(message);
        }
    }
}
