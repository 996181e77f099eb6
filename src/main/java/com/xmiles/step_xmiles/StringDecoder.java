package com.xmiles.step_xmiles;

/**
 * The code's own string hiding. Nothing is decoded: each string is handed back as given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
