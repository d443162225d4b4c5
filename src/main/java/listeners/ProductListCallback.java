package listeners;

/** Receives a category node and its products; (null, null) when there are none or the request failed. */
public interface ProductListCallback {
    void onResult(Object category, Object products);
}
