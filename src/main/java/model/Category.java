package model;

/**
 * A product category: a storefront collection, named as the app's backend configures it.
 */
public class Category {
    public String id;
    /** The storefront collection gid. */
    public String collectionId;
    public String handle;
    /** Name the app shows; the backend's category name, else the collection title. */
    public String name;
    /** The storefront collection title. */
    public String title;
    /** Search query that lists the category's products. */
    public String query;
    public String imageUrl;

    public String getId() {
        return id;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getQuery() {
        return query;
    }
}
