package com.matkit.base.model.klaviyo;

/** One line item as reported to analytics (id, name, quantity, unit price). */
public class FirebaseItem {
    public String itemId;
    public String itemName;
    public Integer quantity;
    public double price;
}
