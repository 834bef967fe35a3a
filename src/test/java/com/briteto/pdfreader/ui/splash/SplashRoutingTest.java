package com.briteto.pdfreader.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.briteto.pdfreader.ui.askpermission.AskPermissionActivity;
import com.briteto.pdfreader.ui.language.ChooseLanguageActivity;
import com.briteto.pdfreader.ui.main.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private Application app;

    @Before
    public void settleStartUp() {
        app = RuntimeEnvironment.getApplication();
        // The application's Remote Config defaults are written into the preferences first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextScreen() {
        Robolectric.buildActivity(SplashActivityInter.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutFilesAccessOpensTheAccessScreen() {
        assertEquals(AskPermissionActivity.class.getName(), nextScreen());
    }

    @Test
    public void withFilesAccessOpensHome() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    @Test
    public void languageTestOnAFirstStartOpensTheLanguageChoice() {
        app.getSharedPreferences("myBase", Context.MODE_PRIVATE).edit()
                .putBoolean("firstOpen", false).putString("test_language", "yes").putBoolean("hehe", true).commit();
        assertEquals(ChooseLanguageActivity.class.getName(), nextScreen());
    }
}
