// Stand-in for the storefront GraphQL client library: one entry of a response's "errors" list.
package graphql;

public final class QueryError {

    public final String message;

    public QueryError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
