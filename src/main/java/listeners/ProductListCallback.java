package listeners;

/**
 * Receives the products of a storefront category for a list; (null, null) means nothing was
 * found or the request failed.
 */
public interface ProductListCallback {
    void onResult(Object products, Object extra);
}
