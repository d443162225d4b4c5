/*
 * Builds the checkoutCustomerAssociateV2 mutation. The checkout id is read from the application's
 * current checkout when define runs, so a checkout must exist by then, and the token comes from
 * the field. The answer uses the shared checkout payload selection, with checkoutUserErrors as its
 * error list.
 */
package app.checkout;

import com.matkit.MatkitApplication;

import queries.QueryDefinitions;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * checkoutCustomerAssociateV2: attaches the signed-in customer (by access token) to the app's
 * checkout.
 */
public final class CustomerQuery implements RequestBuilder.MutationDefinition {

    public final String customerAccessToken;

    public CustomerQuery(String customerAccessToken) {
        this.customerAccessToken = customerAccessToken;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        StringBuilder builder = request.queryBuilder;
        request.addField("checkoutCustomerAssociateV2");
        builder.append("(checkoutId:");
        GraphQlWriter.appendString(builder, MatkitApplication.instance.checkout.getId().id);
        builder.append(",customerAccessToken:");
        GraphQlWriter.appendString(builder, customerAccessToken);
        builder.append(')');
        QueryDefinitions.selectCheckoutPayload(builder, "checkoutUserErrors");
    }
}
