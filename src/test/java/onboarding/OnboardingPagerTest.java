/*
 * Tests the onboarding pager's navigation buttons. It also checks that native ads delivered to the
 * pager fragment and to its ad page are destroyed when the activity is destroyed.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.LoadedNativeAd;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.ui.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnboardingPagerTest {

    @Test
    public void nextMovesOnePageAndSkipMovesToTheLast() {
        Activity screen = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The next button is looked up inside the pager, because it lives in a page's view.
        pager.findViewById(R.id.btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The pager is moved to index 2 first, so the skip check shows a jump to the last page
        // rather than a single step.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.skipButton).performClick();
        // The last index is derived from the adapter's count, so the check holds however many
        // pages there are.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
    }

    @Test
    public void theAdsOfThePagerAndOfItsAdPageAreDestroyedWithThem() throws Exception {
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is a fragment hosted in fragment_container, and its pages are its child
        // fragments.
        Fragment pager = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        LoadedNativeAd pagerAd = LoadedNativeAd.deliverTo(pager);
        LoadedNativeAd pageAd = null;
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            // Hands a loaded ad to the ad page if one is among the pager's children. Otherwise
            // pageAd stays null and the last assertion fails with a NullPointerException.
            if (page instanceof NativeAdFragment) pageAd = LoadedNativeAd.deliverTo(page);
        }
        controller.pause().stop().destroy();
        assertTrue(pagerAd.destroyed);
        assertTrue(pageAd.destroyed);
    }
}
