package androidx.constraintlayout.core.state;

/** Outlined StringBuilder appends of a GraphQL selection. */
public final class n_2 {
    public static void b(StringBuilder builder, char before, String first, char between, String second) {
        builder.append(before).append(first).append(between).append(second);
    }
}
