package app.common;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects values to hand to another screen and writes them as one JSON string for an Intent extra. */
public class ExtraSerializer {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public String serialize() {
        return new Gson().toJson(values);
    }
}
