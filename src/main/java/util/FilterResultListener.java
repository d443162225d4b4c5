package util;

import java.util.List;

/** Receives one loaded page of a (filtered) product list. */
public interface FilterResultListener {
    void onFiltersLoaded(List items, String cursor, Integer count, Boolean hasMore, List filters, int total);
}
