package loading;

/** Told when a page requested by scrolling has been loaded, so the next one may be requested. */
public interface LoadMoreListener {
    void onLoadFinished(boolean success);
}
