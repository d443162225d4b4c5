package model;

/**
 * One selectable value of a product filter, e.g. a colour or a price range.
 */
public class FilterValue {
    /** Name of the filter the value belongs to. */
    public String name;
    /** Key of that filter, e.g. "filter.v.price". */
    public String key;
    /** The value as the filter query expects it, e.g. "12.50:99.00". */
    public String value;
    /** The value as shown. */
    public String label;

    public String getName() {
        return name;
    }
}
