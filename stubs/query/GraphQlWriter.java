// Stand-in for the storefront GraphQL client library: base of the generated query writers.
package query;

/**
 * Writes GraphQL selection text straight into a shared StringBuilder. Fields written in a row are
 * separated by commas; a field written right after an opening brace needs none.
 */
public abstract class GraphQlWriter<T extends GraphQlWriter<T>> {

    public final StringBuilder builder;

    protected GraphQlWriter(StringBuilder builder) {
        this.builder = builder;
    }

    public void addField(String name) {
        int length = builder.length();
        if (length > 0 && builder.charAt(length - 1) != '{') {
            builder.append(',');
        }
        builder.append(name);
    }

    public static void appendString(StringBuilder builder, String value) {
        builder.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': builder.append("\\\""); break;
                case '\\': builder.append("\\\\"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\t': builder.append("\\t"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                default:
                    if (c < 0x20) {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
            }
        }
        builder.append('"');
    }
}
