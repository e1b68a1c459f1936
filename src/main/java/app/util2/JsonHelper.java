/*
 * Wraps one default Gson instance shared by all callers for converting between JSON and objects.
 * Parse failures come back as null instead of throwing, and a null object serializes to an empty
 * string rather than "null".
 */
package app.util2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonHelper {
    public static final Gson gson;
    public static final JsonHelper instance = new JsonHelper();
    public static final JsonHelper INSTANCE = instance;

    static {
        Gson create = new GsonBuilder().create();
        gson = create;
    }

    public final <T> T fromJson(String data, Class<T> clz) {
        T t = null;
        try {
            t = gson.fromJson(data, clz);
        } catch (Exception e) {
            // unparsable input yields null
        }
        return t;
    }

    public final String toJson(Object any) {
        if (any == null) {
            return "";
        }
        String json = gson.toJson(any);
        return json;
    }
}
