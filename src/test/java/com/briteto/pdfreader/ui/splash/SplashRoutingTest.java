/*
 * Checks which screen the splash activity routes to. Each test sets this app's
 * manage-external-storage app op, starts the splash activity and reads the class of the next
 * activity started. Before each test, setUp gives Robolectric an external storage volume and lets
 * the application's start-up work finish. The last test reads back, through reflection, the
 * WebView data directory suffix that the application sets at start.
 */
package com.briteto.pdfreader.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.briteto.pdfreader.ui.askpermission.AskPermissionActivity;
import com.briteto.pdfreader.ui.language.ChooseLanguageActivity;
import com.briteto.pdfreader.ui.main.HomeActivity;
import com.briteto.pdfreader.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private Application app;

    @Before
    public void settleStartUp() {
        app = RuntimeEnvironment.getApplication();
        // As on a device, there is an external storage volume (Environment.isExternalStorageManager reads it).
        ShadowEnvironment.addExternalDir("storage");
        // The application's Remote Config defaults are written into the preferences first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextScreen(int filesAccess) {
        // With MODE_ALLOWED, Environment.isExternalStorageManager reports files access; with
        // MODE_DEFAULT, these tests expect no access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), filesAccess);
        Robolectric.buildActivity(SplashActivityInter.class).setup();
        // Two seconds of virtual time cover any delay the splash waits before routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If the splash started nothing in that time, this is null and the next line fails the
        // test with a NullPointerException.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutFilesAccessOpensTheAccessScreen() {
        assertEquals(AskPermissionActivity.class.getName(), nextScreen(AppOpsManager.MODE_DEFAULT));
    }

    @Test
    public void withFilesAccessOpensHome() {
        assertEquals(HomeActivity.class.getName(), nextScreen(AppOpsManager.MODE_ALLOWED));
    }

    @Test
    public void languageTestOnAFirstStartOpensTheLanguageChoice() {
        AppPrefs prefs = AppPrefs.getInstance(app);
        // These three keys with these values send a start to the language choice even without
        // files access.
        prefs.putBoolean2("firstOpen", false);
        prefs.putString2("test_language", "yes");
        prefs.putBoolean2("hehe", true);
        assertEquals(ChooseLanguageActivity.class.getName(), nextScreen(AppOpsManager.MODE_DEFAULT));
    }

    @Test
    public void webViewDataFolderIsNamedForTheProcessAloneSoEveryStartFindsIt() throws Exception {
        // The application set it at start; the platform keeps it in WebViewFactory.
        Object suffix = ReflectionHelpers.callStaticMethod(Class.forName("android.webkit.WebViewFactory"), "getDataDirectorySuffix");
        // The suffix is just the process name, so every start of the process uses the same WebView
        // data folder.
        assertEquals(app.getApplicationInfo().processName, suffix);
    }
}
