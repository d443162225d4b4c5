package app.filters;

import java.util.ArrayList;
import java.util.List;

import model.FilterValue;

/**
 * One filter of a product list (e.g. colour, price) with the values it offers.
 */
public class FilterGroup {
    /** The filter's key, e.g. "filter.v.price". */
    public String key;
    public String name;
    /** "LIST", "PRICE_RANGE" or "BOOLEAN". */
    public String type;
    public final List<FilterValue> values = new ArrayList<>();
}
