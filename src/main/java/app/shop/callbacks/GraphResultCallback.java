/*
 * Turns a storefront CallResult into a call to the stored callback. invoke picks the transport
 * failure, the first GraphQL error, or hands the data to the subclass's read, and only a non-null
 * read value counts as success. Every failure path logs the request under the stored endpoint name
 * before it reports false. payloadOf is the shared reader for mutation answers: it turns the first
 * user error into a UserError that invoke catches, and it stores any returned checkout on the
 * application. rootField takes the endpoint name from the request text when a subclass has no
 * fixed one.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import java.util.List;
import java.util.Objects;

import graphql.ResponseNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

/** Reads a storefront call result: the value read is reported true; failures are logged, reported false. */
abstract class GraphResultCallback implements Function1<CallResult, Unit> {
    /**
     * Kept as Object so that mutation requests, queries and null can all be logged the same way;
     * report decides how to call the callback.
     */
    final Object request;
    final Object callback;
    final String endpoint;

    GraphResultCallback(Object request, Object callback, String endpoint) {
        this.request = request;
        this.callback = callback;
        this.endpoint = endpoint;
    }

    // The value reported with true; null when the answer holds nothing to report.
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
                    // A readable answer with nothing to report fails with an empty message rather
                    // than with none.
                    message = "";
                } catch (UserError e) {
                    // The store's refusal, thrown by payloadOf, is reported with its own message.
                    message = e.getMessage();
                } catch (RuntimeException e) {
                    // An unreadable answer is reported without a message.
                    message = null;
                }
            }
        }
        // Runs once for every kind of failure, before the callback hears of it.
        ErrorLogger.logRequestError(request, result, "Shopify", endpoint, null);
        // A null message means the answer could not be read, so the callback gets no arguments; an
        // empty or real message is passed as its only argument.
        if (message == null) {
            report(callback, false);
        } else {
            report(callback, false, message);
        }
        return Unit.INSTANCE;
    }

    static String rootField(Object request) {
        String text = String.valueOf(request);
        // The name runs from just after the first '{' up to the first character that is not a
        // letter or digit, so "mutation{customerAddressDelete(id:..." gives
        // "customerAddressDelete". With no '{', indexOf gives -1 and reading starts at the first
        // character.
        int start = text.indexOf('{') + 1;
        int end = start;
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        return text.substring(start, end);
    }

    /**
     * ResultCallback is tried first; any other non-null callback must be a BooleanResultCallback
     * or the cast fails, and a null callback is skipped.
     */
    static void report(Object callback, boolean success, Object... args) {
        if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(success, args);
        } else if (callback != null) {
            ((BooleanResultCallback) callback).onResult(success, args);
        }
    }

    // The first user error fails the call; a returned checkout becomes the app's checkout.
    static Object payloadOf(ResponseNode data) {
        RequestBuilder.Payload payload = ((RequestBuilder.MutationResponse) data).getPayload();
        List<RequestBuilder.CheckoutError> errors = payload.getUserErrors();
        if (errors != null && !errors.isEmpty()) {
            throw new UserError(errors.get(0).getMessage());
        }
        RequestBuilder.CheckoutNode checkout = payload.getCheckout();
        if (checkout != null) {
            // Read before setCheckout so that the comparison below can tell whether the answer
            // brought a different checkout.
            String before = MatkitApplication.instance.checkoutId;
            MatkitApplication.instance.setCheckout(checkout);
            // A new checkout of a logged-in customer is theirs too, so that the order is among their orders.
            if (MatkitApplication.instance.isLoggedIn && !Objects.equals(before, MatkitApplication.instance.checkoutId)) {
                // The association's own outcome is ignored.
                CheckoutApi.associateCustomer((ok, args) -> { });
            }
            // Subclasses get the checkout when there is one, else the whole payload.
            return checkout;
        }
        return payload;
    }

    /**
     * Unchecked so that it can leave read; invoke catches it before the general RuntimeException
     * branch.
     */
    static final class UserError extends RuntimeException {
        UserError(String message) {
            super(message);
        }
    }
}
