package app.model;

/** A product as a list entry. */
public class ProductItem {
}
