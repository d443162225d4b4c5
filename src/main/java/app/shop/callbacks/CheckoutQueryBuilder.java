/*
 * Writes a checkout customer mutation into the request's query text: the field name, its argument
 * list, then the shared checkout payload selection with checkoutUserErrors.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import query.GraphQlWriter;
import queries.QueryDefinitions;
import storefront.RequestBuilder;

/** Kind 0: checkoutCustomerDisassociateV2 of a checkout; kind 1: checkoutCustomerAssociateV2 of ours. */
public final class CheckoutQueryBuilder implements RequestBuilder.MutationDefinition {
    /**
     * For kind 0 this is the checkout id to disassociate; for kind 1 it is the customer access
     * token.
     */
    public final String value;
    public final int kind;

    public CheckoutQueryBuilder(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        StringBuilder builder = request.queryBuilder;
        request.addField(kind == 0 ? "checkoutCustomerDisassociateV2" : "checkoutCustomerAssociateV2");
        builder.append("(checkoutId:");
        // Every kind other than 0 takes the associate branch, which reads the app's current
        // checkout, so that checkout must be set before define runs.
        if (kind == 0) {
            GraphQlWriter.appendString(builder, value);
        } else {
            GraphQlWriter.appendString(builder, MatkitApplication.instance.checkout.getId().id);
            builder.append(",customerAccessToken:");
            GraphQlWriter.appendString(builder, value);
        }
        // The argument list is closed before the payload selection; kind 1 gives
        // checkoutCustomerAssociateV2(checkoutId:…,customerAccessToken:…) followed by the
        // selection.
        builder.append(')');
        QueryDefinitions.selectCheckoutPayload(builder, "checkoutUserErrors");
    }
}
