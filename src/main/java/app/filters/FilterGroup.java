package app.filters;

import java.util.ArrayList;
import java.util.List;

import model.FilterValue;

/** One filter of a product list (e.g. colour, price) with the values it offers. */
public class FilterGroup {
    public String key;
    public String name;
    public String type;
    public final List<FilterValue> values = new ArrayList<>();
}
