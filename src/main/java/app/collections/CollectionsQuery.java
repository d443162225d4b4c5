/*
 * Builds checkoutAttributesUpdateV2 for the application's current checkout, whose id is read when
 * define runs, with the input written as the input argument. The answer uses the shared checkout
 * payload selection, with checkoutUserErrors as its error list.
 */
package app.collections;

import com.matkit.MatkitApplication;

import queries.QueryDefinitions;
import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * checkoutAttributesUpdateV2: sets the order note of the app's checkout.
 */
public final class CollectionsQuery implements RequestBuilder.MutationDefinition {

    public final RequestBuilder.CollectionInput input;

    public CollectionsQuery(RequestBuilder.CollectionInput input) {
        this.input = input;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        StringBuilder builder = request.queryBuilder;
        request.addField("checkoutAttributesUpdateV2");
        builder.append("(checkoutId:");
        GraphQlWriter.appendString(builder, MatkitApplication.instance.checkout.getId().id);
        builder.append(",input:");
        input.appendTo(builder);
        // Closes the argument list opened at "(checkoutId:".
        builder.append(')');
        QueryDefinitions.selectCheckoutPayload(builder, "checkoutUserErrors");
    }
}
