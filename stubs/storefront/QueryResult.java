// Stand-in for the storefront GraphQL client library: a parsed GraphQL answer.
package storefront;

import java.util.List;

import graphql.QueryError;
import graphql.ResponseNode;

/**
 * data is a RequestBuilder.QueryResponse for queries and a RequestBuilder.MutationResponse for
 * mutations, or null when the answer had none. hasErrors is true when the "errors" list is not empty.
 */
public final class QueryResult {

    public final boolean hasErrors;
    public final ResponseNode data;
    public final List<QueryError> errors;

    public QueryResult(ResponseNode data, List<QueryError> errors) {
        this.data = data;
        this.errors = errors;
        this.hasErrors = !errors.isEmpty();
    }

    @Override
    public String toString() {
        return "{data=" + data + ", errors=" + errors + "}";
    }
}
