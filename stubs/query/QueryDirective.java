// Stand-in for the storefront GraphQL client library: an operation directive such as @inContext.
package query;

/** A directive written after "query"/"mutation"; its arguments are enum values, so they stay unquoted. */
public final class QueryDirective {

    private final String name;
    private final String[] arguments;

    // arguments holds name/value pairs: "country", "TR", "language", "EN".
    public QueryDirective(String name, String... arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("@").append(name);
        for (int i = 0; i + 1 < arguments.length; i += 2) {
            text.append(i == 0 ? '(' : ',').append(arguments[i]).append(':').append(arguments[i + 1]);
        }
        if (arguments.length > 1) {
            text.append(')');
        }
        return text.toString();
    }
}
