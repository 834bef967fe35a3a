/*
 * Each test sets the banner_collap preference before starting Home: "yes" takes the collapsible
 * banner path, "no" the shared banner held by BannerAdManager. The checks are that a failed load
 * hides the placeholder views, that pausing and resuming doesn't add the shared banner to
 * container twice, and that destroying the activity clears BannerAdManager's current view.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads.BannerAdManager;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's banner, with every ad load answered "no fill". */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerTest extends HomeScreen {

    @Test
    public void withTheCollapsibleBannerHomeStartsAndNoFillHidesItsPlaceholder() {
        useBanner("yes");
        startHome(true);

        // GONE rather than INVISIBLE, so neither view keeps its layout space after the failed
        // load.
        assertEquals(View.GONE, home.findViewById(R.id.tt_text).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.group).getVisibility());
    }

    @Test
    public void theSharedBannerIsHeldOnceAcrossResumesAndNoFillHidesItsPlaceholder() {
        useBanner("no");
        startHome(true);
        // The pause and resume run the screen's resume path again; settle then lets any second
        // banner attach before the count is read.
        controller.pause().resume();
        settle();

        ViewGroup container = home.findViewById(R.id.container);
        // One child means the held banner view was not added again on resume; its tt_text is
        // hidden because the load found no fill.
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(0).findViewById(R.id.tt_text).getVisibility());
    }

    @Test
    public void theSharedBannerGoesWithTheScreenThatMadeIt() {
        useBanner("no");
        startHome(true);
        controller.pause().stop().destroy();
        // Nulling controller keeps closeHome from pausing and destroying the already destroyed
        // activity a second time.
        controller = null;

        assertNull(BannerAdManager.getCurrentBannerView());
    }

    private static void useBanner(String value) {
        // Remote Config writes its defaults into the preferences once the app's start-up work has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Written after that idle, so the defaults cannot overwrite this value before Home reads
        // it.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putString2("banner_collap", value);
    }
}
