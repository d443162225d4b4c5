/*
 * Turns the call result of a customer address query into a callback to the handler. A failed call,
 * and an answer with GraphQL errors or no customer, are both logged under the operation name
 * getCustomerAddresses before the handler hears false. Otherwise every edge of the customer's
 * addresses connection is unwrapped into a list, in edge order.
 */
package api;

import java.util.ArrayList;
import java.util.List;

import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.ErrorLogger;
import graphql.ResponseNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

/**
 * Hands the customer's addresses from a customer(customerAccessToken:) answer to the handler as
 * (true, List of AddressItem, the customer node), or (false, message) when there are none to read.
 */
public final class QueryCallback implements Function1<CallResult, Unit> {

    public final RequestBuilder.ApiRequest request;
    public final BooleanResultCallback handler;

    public QueryCallback(RequestBuilder.ApiRequest request, BooleanResultCallback handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public Unit invoke(CallResult result) {
        // Any result that is not a Success is treated as a Failure, and its error's message
        // becomes the second argument.
        if (!(result instanceof CallResult.Success)) {
            ErrorLogger.logRequestError(request, result, "Shopify", "getCustomerAddresses", null);
            handler.onResult(false, ((CallResult.Failure) result).error.getMessage());
            return Unit.INSTANCE;
        }
        QueryResult response = ((CallResult.Success) result).response;
        // A missing data block counts the same as a missing customer.
        ResponseNode customer = response.data == null ? null : (ResponseNode) response.data.getField("customer");
        if (response.hasErrors || customer == null) {
            ErrorLogger.logRequestError(request, result, "Shopify", "getCustomerAddresses", null);
            // Only the first GraphQL error's message is passed on; with no errors but no customer,
            // the message is null.
            handler.onResult(false, response.hasErrors ? response.errors.get(0).message : null);
            return Unit.INSTANCE;
        }
        List<RequestBuilder.AddressItem> addresses = new ArrayList<>();
        RequestBuilder.Connection connection = (RequestBuilder.Connection) customer.getField("addresses");
        for (Object edge : connection.getEdges()) {
            addresses.add((RequestBuilder.AddressItem) ((RequestBuilder.Edge<?>) edge).getNode());
        }
        handler.onResult(true, addresses, customer);
        return Unit.INSTANCE;
    }
}
