/*
 * Turns a backend product-list answer into list items and tells whether more follow, either from a
 * pageInfo flag or from a page count.
 */
package parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import data.ListItem;

/** Reads the backend's product-list answer: {"products":[{"id","productId"}], "pageInfo":{"hasNextPage"}, "totalPages"}. */
public final class ProductParser {
    public static ArrayList<ListItem> parseProducts(JSONObject json) {
        ArrayList<ListItem> items = new ArrayList<>();
        JSONArray products = json.optJSONArray("products");
        // A missing or non-array "products" gives an empty list, not null.
        if (products == null) {
            return items;
        }
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (product == null) {
                continue;
            }
            ListItem item = new ListItem();
            item.id = product.optString("id");
            // productId falls back to the item's own id when it is absent.
            item.productId = product.optString("productId", item.id);
            item.type = "PRODUCT";
            items.add(item);
        }
        return items;
    }

    public static boolean hasNextPage(JSONObject json) {
        JSONObject pageInfo = json.optJSONObject("pageInfo");
        // A missing pageInfo counts as no next page.
        return pageInfo != null && pageInfo.optBoolean("hasNextPage");
    }

    public static PageResult parsePage(JSONObject json, int pageIndex) {
        // More pages remain while pageIndex is below totalPages; for example, page 2 of 5 gives
        // true and page 5 of 5 gives false, and a missing totalPages also gives false.
        return new PageResult(pageIndex < json.optInt("totalPages", pageIndex));
    }
}
