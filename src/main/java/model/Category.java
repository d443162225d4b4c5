package model;

/** A product category. */
public class Category {
    public String id;
    public String collectionId;
    public String handle;
    public String name;
    public String title;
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

    /** The store's name for the category, else its collection's title. */
    public String getShownName() {
        return name != null ? name : title;
    }

    public String getQuery() {
        return query;
    }
}
