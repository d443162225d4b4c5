package app.model;

/** A product as a list entry. */
public class ProductItem {
    public String id;
    public String title;
    public String imageUrl;
    public String price;
}
