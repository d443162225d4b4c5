package parser;

/** Where a page of a numbered product list stands. */
public class PageResult {
    public final boolean hasMore;

    public PageResult(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
