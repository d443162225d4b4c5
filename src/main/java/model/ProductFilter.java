package model;

/** Which products an automatic collection shows. */
public class ProductFilter {
    public Category collection;
    public Object sortKey;
    public Boolean reverse;
    public Integer limit;
}
