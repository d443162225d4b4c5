// Stand-in for the storefront GraphQL client library: base of the parsed response types.
package graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import storefront.RequestBuilder;

/**
 * One JSON object of a GraphQL answer. Fields are converted when read: objects become the response
 * type that their field name (or __typename) calls for, lists become ArrayLists, Int becomes Integer,
 * Float becomes Double and every other scalar stays a String or Boolean.
 */
public class ResponseNode {

    protected final JsonObject json;

    public ResponseNode(JsonObject json) {
        this.json = json;
    }

    public Object getField(String name) {
        return convert(name, json.get(name));
    }

    protected ResponseNode wrap(String field, JsonObject value) {
        return RequestBuilder.wrap(field, value);
    }

    private Object convert(String field, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            ArrayList<Object> items = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                items.add(convert(field, item));
            }
            return items;
        }
        if (value.isJsonObject()) {
            return wrap(field, value.getAsJsonObject());
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            return number.contains(".") || number.contains("e") || number.contains("E")
                    ? (Object) primitive.getAsDouble() : (Object) primitive.getAsInt();
        }
        return primitive.getAsString();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
