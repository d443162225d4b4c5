/*
 * Turns storefront filter JSON into FilterGroup objects. fromJson pulls the "filters" array out of
 * a response and passes its elements to fromList, which converts each JSONObject with toGroup.
 * Each FilterValue copies its group's key and name, so a value can stand alone once taken out of
 * its group.
 */
package app.filters;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.FilterValue;

/** Filter groups from storefront filter JSON objects: {"id","label","type","values":[{"id","label","input"}]}. */
public final class FilterParser {
    /**
     * Null input yields an empty list. Elements that are not JSONObject, such as strings or
     * JSONObject.NULL, are skipped, so the result can be shorter than the input.
     */
    public static List<FilterGroup> fromList(List filters) {
        List<FilterGroup> groups = new ArrayList<>();
        if (filters != null) {
            for (Object filter : filters) {
                if (filter instanceof JSONObject) {
                    groups.add(toGroup((JSONObject) filter));
                }
            }
        }
        return groups;
    }

    /**
     * A null object, or a "filters" member that is missing or not an array, gives an empty list.
     */
    public static List<FilterGroup> fromJson(JSONObject json) {
        List<Object> filters = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("filters");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                filters.add(array.opt(i));
            }
        }
        return fromList(filters);
    }

    /**
     * A missing id, label or type becomes an empty string through optString. Null or non-object
     * entries in "values" are skipped without breaking the loop.
     */
    private static FilterGroup toGroup(JSONObject filter) {
        FilterGroup group = new FilterGroup();
        group.key = filter.optString("id");
        group.name = filter.optString("label");
        group.type = filter.optString("type");
        JSONArray values = filter.optJSONArray("values");
        if (values != null) {
            for (int i = 0; i < values.length(); i++) {
                JSONObject value = values.optJSONObject(i);
                if (value == null) {
                    continue;
                }
                FilterValue filterValue = new FilterValue();
                filterValue.name = group.name;
                filterValue.key = group.key;
                // The value's "input" is preferred; without it the value's "id" is used, and with
                // neither the result is an empty string.
                String input = value.optString("input", value.optString("id"));
                // A price range's input ({"price":{"min":…,"max":…}}) is kept as "min:max".
                JsonObject price = input.startsWith("{") ? JsonParser.parseString(input).getAsJsonObject().getAsJsonObject("price") : null;
                // Example: input {"price":{"min":10,"max":50}} gives "10:50". JSON input with no
                // "price" member gives a null price, so the raw input text is kept.
                filterValue.value = price == null ? input : price.get("min") + ":" + price.get("max");
                filterValue.label = value.optString("label");
                group.values.add(filterValue);
            }
        }
        return group;
    }
}
