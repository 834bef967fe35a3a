/*
 * Supplies four onboarding pages to a pager. Positions 0, 1 and 3 get a new WelcomeFragment, and
 * position 2 gets a NativeAdFragment.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import onboarding.NativeAdFragment;
import onboarding.WelcomeFragment;

/**
 * The onboarding pages: welcome pages, with the full-screen ad page at position 2 (the page on
 * which OnboardingPagerFragment hides its ad card).
 */
public final class OnboardingPagerAdapter extends FragmentPagerAdapter {

    public OnboardingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 2 ? new NativeAdFragment() : new WelcomeFragment();
    }

    @Override
    public int getCount() {
        // Fixed at four, so positions run from 0 to 3 and the ad page is the third page.
        return 4;
    }
}
