package model;

/** One selectable value of a product filter (e.g. a size), with its key and label. */
public class FilterValue {
    public String name;
    public String key;
    public String value;
    public String label;

    public String getName() {
        return name;
    }
}
