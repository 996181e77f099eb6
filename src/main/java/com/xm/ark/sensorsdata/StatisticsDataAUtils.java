package com.xm.ark.sensorsdata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class StatisticsDataAUtils {

    private StatisticsDataAUtils() {
    }

    /** Copies every key of {@code from} into {@code into}, replacing the values there. */
    public static void merge(JSONObject from, JSONObject into) {
        if (from == null || into == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException e) {
                // a key that from lists always has a value
            }
        }
    }
}
