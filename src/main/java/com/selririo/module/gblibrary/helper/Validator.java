package com.selririo.module.gblibrary.helper;

import java.util.regex.Pattern;

/**
 * Checks and cleans text values coming from the backend and the database.
 */
public class Validator {

    // A scheme such as "http://" or "https://" at the start of an url.
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");

    /**
     * @return false for null, "" and the text "null" (the default value of some columns)
     */
    public static boolean isValid(String value) {
        return value != null && !value.isEmpty() && !value.equals("null");
    }

    /**
     * @return the value, or "" when it is not valid
     */
    public static String validate(String value) {
        return isValid(value) ? value : "";
    }

    /**
     * @return the value when it is an integer, else "0"
     */
    public static String validateIntString(String value) {
        if (value == null)
            return "0";
        try {
            Integer.parseInt(value);
            return value;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * @return "" when the url is not valid, else the url with "http://" in front when it has no
     * scheme
     */
    public static String validateUrl(String url) {
        if (!isValid(url))
            return "";
        return SCHEME.matcher(url).matches() ? url : "http://" + url;
    }

    /**
     * @return the value when it parses as a double, else "0"
     */
    public static String validateDouble(String value) {
        if (value == null)
            return "0";
        try {
            Double.parseDouble(value);
            return value;
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
