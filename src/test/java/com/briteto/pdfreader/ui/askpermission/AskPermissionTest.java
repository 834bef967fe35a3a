/*
 * Reaches AskPermissionActivity the way the app does. The app is started without all-files access,
 * the splash's delay is run out on the main looper, and the screen is built from the intent the
 * splash started. One test taps allow, checks the settings intent, grants access and returns a
 * result, then expects home. The other taps skip and expects home directly.
 */
package com.briteto.pdfreader.ui.askpermission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.ui.main.HomeActivity;
import com.briteto.pdfreader.ui.splash.SplashActivityInter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AskPermissionTest {

    private Application app;
    private AskPermissionActivity screen;

    /** Starts the app without all-files access and follows the splash to this screen. */
    @Before
    public void startFromTheSplash() {
        app = RuntimeEnvironment.getApplication();
        // The shared storage whose all-files access the app checks.
        ShadowEnvironment.addExternalDir("storage");
        // Leaves access ungranted, so the splash sends the app here instead of home.
        setFilesAccess(AppOpsManager.MODE_DEFAULT);
        // Lets the application's start-up work finish before the splash is built.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(SplashActivityInter.class).setup();
        // Advances the main looper's clock two seconds, which runs the splash's delayed move to
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Null if the splash started nothing within those two seconds.
        Intent next = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(AskPermissionActivity.class, next).setup().get();
    }

    private void setFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void allowOpensTheAppsAccessSettingsAndHomeOnceGranted() {
        // first_label acts as the allow button.
        screen.findViewById(R.id.first_label).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // The result below is matched back to this request through its code 2453.
        assertEquals(2453, settings.requestCode);

        // Access is granted before the result is delivered, because the screen decides on home
        // when the result arrives.
        setFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipOpensHome() {
        screen.findViewById(R.id.second_label).performClick();
        // Runs posted work so the started home intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
