package listeners;

/** Receives a category node and its products; (null, null) when the request failed; an empty
 * list and null products when the collection is missing or has no products. */
public interface ProductListCallback {
    void onResult(Object category, Object products);
}
