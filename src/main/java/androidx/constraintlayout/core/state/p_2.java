package androidx.constraintlayout.core.state;

/** Outlined StringBuilder appends of a GraphQL selection. */
public final class p_2 {
    public static void a(StringBuilder builder, String first, char between, String second, char after) {
        builder.append(first).append(between).append(second).append(after);
    }
}
