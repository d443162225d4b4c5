package androidx.constraintlayout.core.state;

/** Outlined StringBuilder appends of a GraphQL selection. */
public final class m_2 {
    public static void c(StringBuilder builder, char before, String field, char after) {
        builder.append(before).append(field).append(after);
    }
}
