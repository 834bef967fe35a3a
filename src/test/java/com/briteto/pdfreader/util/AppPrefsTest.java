/*
 * Checks that AppPrefs reads strings from the "myBase" preference file with surrounding whitespace
 * trimmed, both from the stored value and from the default returned for a missing key.
 */
package com.briteto.pdfreader.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void readsTrimmedStringsFromTheAppsPreferenceFile() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so the value is in place before AppPrefs
        // reads it.
        context.getSharedPreferences("myBase", Context.MODE_PRIVATE).edit().putString("fun", " yes \n").commit();
        AppPrefs prefs = new AppPrefs(context, "");

        assertEquals("yes", prefs.getString("fun", "no"));
        assertEquals("no", prefs.getString("missing", " no "));
    }
}
