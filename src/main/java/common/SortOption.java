package common;

/**
 * A sort order for product lists: the storefront sort key and its direction.
 */
public class SortOption {
    /** The storefront product sort key. */
    public final Object key;
    public final boolean reverse;

    public SortOption(Object key, boolean reverse) {
        this.key = key;
        this.reverse = reverse;
    }
}
