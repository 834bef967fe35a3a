/*
 * Implements each ViewPager page-change callback with an empty body, so attaching it to a pager
 * adds no behavior.
 */
package app.dialog;

import androidx.viewpager.widget.ViewPager;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    HomePageChangeListener() {
    }
}
