package com.selririo.module.gblibrary.helper;

/**
 * String utilities.
 */
public class StringHelper {

    /**
     * @return "" for null, else the text itself
     */
    public static String replaceNull(String text) {
        return text == null ? "" : text;
    }
}
