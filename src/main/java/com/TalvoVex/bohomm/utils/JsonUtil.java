package com.TalvoVex.bohomm.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Gson over the server's replies. Keys map to the beans' field names.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    /** The reply as a bean, or null when it is no JSON of that shape. */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The JSON text of the top-level field key, e.g. the array under "list"; null when absent or null. */
    public static String getFieldValue(String json, String key) {
        JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.toString();
    }

    /** A JSON array as the list type given, e.g. new TypeToken<List<X>>(){}.getType() (an ArrayList). */
    public static <T> T parseJsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
