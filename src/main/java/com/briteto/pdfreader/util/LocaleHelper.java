/*
 * Switches the app language. setLocale saves the language code in the default SharedPreferences,
 * then returns a context whose configuration uses that locale and its layout direction.
 */
package com.briteto.pdfreader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public abstract class LocaleHelper {

    private static void saveLanguage(Context context, String lang) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreference.edit();
        // Code that reads the saved language has to use this exact key. apply writes the value in
        // the background.
        editor.putString("Locale.Helper.Selected.Language", lang);
        editor.apply();
    }

    public static Context setLocale(Context context, String lang) {
        saveLanguage(context, lang);
        return updateResources(context, lang);
    }

    private static Context updateResources(Context context, String lang) {
        Locale locale = new Locale(lang);
        // This also changes the JVM-wide default locale, so any later formatting that relies on
        // the default follows the new language.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        Context con = context.createConfigurationContext(configuration);
        return con;
    }

}
