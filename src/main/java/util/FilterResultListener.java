package util;

import java.util.List;

/**
 * Receives one loaded page of a (filtered) product list.
 */
public interface FilterResultListener {
    /**
     * @param items    the products of the page, null when loading failed
     * @param cursor   cursor or page number to ask for the next page with
     * @param count    number of items on the page
     * @param hasMore  whether another page follows
     * @param filters  the filters the store offers for this list, as storefront filter JSON objects
     * @param total    number of products across all pages
     */
    void onFiltersLoaded(List items, String cursor, Integer count, Boolean hasMore, List filters, int total);
}
