// Stand-in for the storefront GraphQL client library: the GraphQL ID scalar.
package graphql;

/** A global object id such as "gid://shopify/MailingAddress/1". */
public final class AddressId {

    public final String id;

    public AddressId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
