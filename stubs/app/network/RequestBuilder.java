// Stand-in for the push backend's SDK.
package app.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describes an HTTP request: its URL, content type and extra header pairs, in the order added.
 */
public final class RequestBuilder {

    public final String url;
    public String type;
    public final Map<String, String> pairs = new LinkedHashMap<>();

    public RequestBuilder(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void addPair(String name, String value) {
        pairs.put(name, value);
    }
}
