package com.cytedex.pro.applib.utils;

import com.google.gson.Gson;

/**
 * JSON to object through Gson.
 */
public class GsonUtil {

    /**
     * Created once and shared by all calls, since it holds no per-call state.
     */
    private static final Gson GSON = new Gson();

    /**
     * Parses json into an object of cls; null or empty json gives null, malformed json throws.
     */
    public static <T> T toObj(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
