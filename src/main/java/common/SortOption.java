package common;

/** A sort order for product lists. */
public class SortOption {
    public final Object key;
    public final boolean reverse;

    public SortOption(Object key, boolean reverse) {
        this.key = key;
        this.reverse = reverse;
    }
}
