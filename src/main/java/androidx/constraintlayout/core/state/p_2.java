package androidx.constraintlayout.core.state;

/**
 * Outlined append: field, separator, field, separator.
 */
public final class p_2 {
    private p_2() {
    }

    public static void a(StringBuilder builder, String first, char between, String second, char after) {
        builder.append(first).append(between).append(second).append(after);
    }
}
