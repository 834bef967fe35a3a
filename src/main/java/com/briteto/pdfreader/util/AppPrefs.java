/*
 * Wraps one private SharedPreferences store behind a lazily created singleton built from the
 * application context, so every caller reads and writes the same data. Strings come back trimmed,
 * and writes go through commit, which blocks until the value is saved.
 */
package com.briteto.pdfreader.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {


    private static AppPrefs instance = null;
    private SharedPreferences prefs = null;

    /**
     * The store name is fixed here, so any instance built directly shares its data with the
     * singleton.
     */
    public AppPrefs(Context context, String prefsName) {
        if(context!= null){
            prefs = context.getSharedPreferences("myBase", Context.MODE_PRIVATE);
        }
    }

    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context.getApplicationContext(), "");
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue).trim().toString();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }


}
