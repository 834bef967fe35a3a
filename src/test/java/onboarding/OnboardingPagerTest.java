package onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.ui.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingPagerTest {

    @Test
    public void nextMovesOnePageAndSkipMovesToTheLast() {
        Activity screen = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.findViewById(R.id.btn_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.skipButton).performClick();
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
    }
}
