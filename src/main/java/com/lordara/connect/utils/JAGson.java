package com.lordara.connect.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson the app parses server answers and device messages with.
 */
public class JAGson {

    private static final Gson sGson = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson getInstance() {
        return sGson;
    }

}
