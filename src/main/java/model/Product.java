package model;

/** A product as stored on the device. */
public class Product {
    public String id;
    public String handle;
    public String title;
    public String description;
    /** The description with its formatting, as the store wrote it. */
    public String descriptionHtml;
    public String imageUrl;
    public String price;
    public String compareAtPrice;
    public String currencyCode;
    /** Id of the product's first variant for sale (else its first), or null. */
    public String variantId;
    /** Source url of the product's first Video media (its mp4 source, else its first), or null. */
    public String videoUrl;

    public String getId() {
        return id;
    }
}
