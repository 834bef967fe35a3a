/*
 * Every ViewPager page-change callback here has an empty body, so a pager using it behaves as if
 * no listener were attached.
 */
package app.dialog;

import androidx.viewpager.widget.ViewPager;

public final class ReaderPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    ReaderPageChangeListener() {
    }
}
