// Stand-in for the storefront GraphQL client library: the client bound to one GraphQL endpoint.
package graphql;

import network.RealGraphCall;
import storefront.RequestBuilder;

public final class GraphClient {

    private final String graphqlUrl;

    public GraphClient(String graphqlUrl) {
        this.graphqlUrl = graphqlUrl;
    }

    public GraphCall mutateGraph(RequestBuilder.MutationRequest mutation) {
        return new RealGraphCall(graphqlUrl, mutation.toString(), true);
    }

    public GraphCall newCall(RequestBuilder.ApiRequest query) {
        return new RealGraphCall(graphqlUrl, query.toString(), false);
    }
}
