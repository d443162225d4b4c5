// Stand-in for the storefront GraphQL client library: outcome of one call.
package storefront;

/** Success carries the parsed answer (which may still hold GraphQL errors); Failure the transport or parse error. */
public abstract class CallResult {

    public static final class Success extends CallResult {
        public final QueryResult response;

        public Success(QueryResult response) {
            this.response = response;
        }

        @Override
        public String toString() {
            return "Success(" + response + ")";
        }
    }

    public static final class Failure extends CallResult {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "Failure(" + error + ")";
        }
    }
}
