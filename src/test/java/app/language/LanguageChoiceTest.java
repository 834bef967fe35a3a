/*
 * Drives the language picker the way a user does: it taps a row and then continue, and checks the
 * saved preference keys and which screen is started next. Before each test, settleStartUp clears
 * AppPrefs' static instance by reflection and lets the main looper finish the application's
 * start-up writes. It also adds an external storage dir, so the all-files access that
 * setFilesAccess changes decides between the permission screen and home. When the onboarding flags
 * are seeded, onboarding comes next instead. The last test feeds the language fragment an ad both
 * ways and checks that the ad's text line is shown.
 */
package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.LoadedNativeAd;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.ui.askpermission.AskPermissionActivity;
import com.briteto.pdfreader.ui.language.ChooseLanguageActivity;
import com.briteto.pdfreader.ui.main.HomeActivity;
import com.briteto.pdfreader.ui.onboarding.OnboardingActivity;
import com.briteto.pdfreader.util.AppPrefs;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {

    private Application app;
    /**
     * The "myBase" preferences file, where the tests seed flags and read "language" and
     * "firstOpen".
     */
    private SharedPreferences prefs;

    /**
     * AppPrefs keeps the preferences of the first application it saw; a device has one application per
     * process, a test run one per test. So these tests start it afresh and leave no saved language behind.
     */
    @After
    public void forgetPreferences() throws Exception {
        // The static field is private, so it is reached by reflection and set to null, which makes
        // the next AppPrefs use bind to this test's application.
        Field prefsInstance = AppPrefs.class.getDeclaredField("instance");
        prefsInstance.setAccessible(true);
        prefsInstance.set(null, null);
    }

    @Before
    public void settleStartUp() throws Exception {
        // Also run before each test, so a singleton left by an earlier test class cannot hold
        // another application's preferences.
        forgetPreferences();
        app = RuntimeEnvironment.getApplication();
        // The application's Remote Config defaults are written into the preferences first.
        shadowOf(Looper.getMainLooper()).idle();
        prefs = app.getSharedPreferences("myBase", Context.MODE_PRIVATE);
        // The device's shared storage, whose all-files access the next-screen rule checks.
        ShadowEnvironment.addExternalDir("storage");
    }

    /** Chooses the list's row at position and continues; returns the screen opened next. */
    private Intent chooseAndContinue(int position) {
        // setup() takes the screen through create, start and resume, so the list is laid out.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so only
        // visible positions work here.
        Activity screen = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.languageList);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        screen.findViewById(R.id.continueButton).performClick();
        // Runs the work posted by the continue click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started; callers use the result directly.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void chosenLanguageIsSavedAndOnboardingComesUpInIt() {
        // With both flags seeded, the test expects onboarding next and firstOpen left false.
        prefs.edit().putString("obd", "yes").putBoolean("hehe", true).commit();
        // Row 4 is the one the assertions tie to the language code "fr".
        Intent next = chooseAndContinue(4);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fr", prefs.getString("language", ""));
        assertFalse(prefs.getBoolean("firstOpen", false));
        // Builds onboarding from the very intent that was started, so its resources show whether
        // the saved language is applied.
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        assertEquals("fr", onboarding.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    private void setFilesAccess(int mode) {
        // Sets the all-files app op for this app's own uid and package in the shadow
        // AppOpsManager.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void withoutOnboardingFirstOpenIsSavedAndAccessIsAskedFor() {
        // Access is denied and no onboarding flags are seeded, so the permission screen comes next
        // and firstOpen is saved as true.
        setFilesAccess(AppOpsManager.MODE_IGNORED);
        Intent next = chooseAndContinue(5);
        assertEquals(AskPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getBoolean("firstOpen", false));
    }

    @Test
    public void withFilesAccessHomeOpens() {
        setFilesAccess(AppOpsManager.MODE_ALLOWED);
        assertEquals(HomeActivity.class.getName(), chooseAndContinue(0).getComponent().getClassName());
    }

    @Test
    public void anAdsBodyShowsWhetherTheScreenLoadedItOrItWasPreloaded() throws Exception {
        ChooseLanguageActivity screen = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        // The screen hosts its LanguageFragment in fragment_container.
        LanguageFragment language = (LanguageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Delivers an ad to the fragment by the path the screen's own load uses.
        LoadedNativeAd.deliverTo(language);
        // The layout's body line is the view ad_headline.
        assertEquals(View.VISIBLE, language.getBinding().adContainer.findViewById(R.id.ad_headline).getVisibility());
        // The second path: an already loaded ad is handed straight to showNativeAd, and the same
        // line must be visible.
        language.showNativeAd(new LoadedNativeAd());
        assertEquals(View.VISIBLE, language.getBinding().adContainer.findViewById(R.id.ad_headline).getVisibility());
    }
}
