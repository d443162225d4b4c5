package app.handlers;

/** Outlined StringBuilder append of a GraphQL selection. */
public final class QueryHelper {
    public static void appendFields(StringBuilder builder, String first, char separator1, char separator2, String last) {
        builder.append(first).append(separator1).append(separator2).append(last);
    }
}
