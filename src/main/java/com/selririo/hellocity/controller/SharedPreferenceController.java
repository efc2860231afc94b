/*
 * Reads and writes string values in one private preferences file, with typed helpers for per-city
 * update dates, the user token and the user locale. Each helper builds a fixed key and calls the
 * generic read or write. The clear method empties this file and also a second file named after the
 * application class.
 */
package com.selririo.hellocity.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.selririo.hellocity.common.HelloCity;

public class SharedPreferenceController {
    public static final String TAG = "SharedPreferenceController";
    public static final String SHARED_NAME = "com.selririo.hellocity.preference";

    /**
     * apply() updates the in-memory values at once and writes them to disk in the background, so a
     * read right after a write sees the new value.
     */
    public static void writeStringOnSharedPreference(Context context, String key, String value)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String readStringOnSharedPreference(Context context, String key)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        // A key that was never written reads back as an empty string, not null, so callers need an
        // emptiness check rather than a null check.
        return sharedPref.getString(key,  "");
    }

    public static void writeDateOnSharedPreference(Context context, String cityId, String value)
    {
        // Stores one date per city under a key built from its id; for example cityId 42 uses the
        // key last_update_42. The value is kept as the string passed in.
        writeStringOnSharedPreference(context, "last_update_" + cityId, value);
    }

    public static String readDateOnSharedPreference(Context context, String cityId)
    {
        return readStringOnSharedPreference(context, "last_update_" + cityId);
    }

    public static void writeUserTokenOnSharedPreference(Context context, String value)
    {
        writeStringOnSharedPreference(context, "user_token", value);
    }

    public static String readUserTokenOnSharedPreference(Context context)
    {
        return readStringOnSharedPreference(context, "user_token");
    }

    public static void writeUserLocaleOnSharedPreference(Context context, String value)
    {
        writeStringOnSharedPreference(context, "user_locale", value);
    }

    public static String readUserLocaleOnSharedPreference(Context context)
    {
        return readStringOnSharedPreference(context, "user_locale");
    }

    /**
     * Clears both files with apply(), so every key, including token, locale and the per-city
     * dates, reads back as an empty string afterwards.
     */
    public static void clearPreferences(Context context)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.apply();

        // The second file's name is the simple class name, HelloCity, not the package-style name
        // used above.
        SharedPreferences gcmPreference = context.getSharedPreferences(HelloCity.class.getSimpleName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor gcmEditor = gcmPreference.edit();
        gcmEditor.clear();
        gcmEditor.apply();
    }
}
