package app.handlers;

/**
 * Outlined StringBuilder appends used while writing GraphQL selections.
 */
public final class QueryHelper {
    private QueryHelper() {
    }

    /**
     * Appends first, the two separators and last, in that order.
     */
    public static void appendFields(StringBuilder builder, String first, char separator1, char separator2, String last) {
        builder.append(first).append(separator1).append(separator2).append(last);
    }
}
