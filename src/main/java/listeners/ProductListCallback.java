package listeners;

/** Receives a category's products; (null, null) when there are none or the request failed. */
public interface ProductListCallback {
    void onResult(Object products, Object extra);
}
