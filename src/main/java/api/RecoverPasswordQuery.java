/*
 * Builds the customerRecover mutation for the email held in the field. The answer asks only for
 * customer user errors, each with code, field and message.
 */
package api;

import query.GraphQlWriter;
import storefront.RequestBuilder;

/**
 * customerRecover: asks the store to mail a password-reset link to the address.
 */
public final class RecoverPasswordQuery implements RequestBuilder.MutationDefinition {

    public final String email;

    public RecoverPasswordQuery(String email) {
        this.email = email;
    }

    @Override
    public void define(RequestBuilder.MutationRequest request) {
        request.addField("customerRecover");
        request.queryBuilder.append("(email:");
        // The email is written as the string argument that follows "(email:".
        GraphQlWriter.appendString(request.queryBuilder, email);
        request.queryBuilder.append("){customerUserErrors{code,field,message}}");
    }
}
