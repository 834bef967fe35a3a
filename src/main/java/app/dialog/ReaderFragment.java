/*
 * Hosts the reader screen: a ViewPager fed by a ReaderPagerAdapter on the child fragment manager,
 * linked to a TabLayout whose indicator and selected text color follow the selected tab. initViews
 * wires the pager, the tabs and a selection listener that recolors the whole tab layout by
 * position. Tab 0 uses a resource color and tabs 1 to 3 use fixed literal colors. The fragment
 * stays registered with the default EventBus from onCreate to onDestroy.
 */
package app.dialog;

import app.adapter.ReaderPagerAdapter;
import base.BaseActivity;
import base.BaseFragment;
import app.ui.binding.FragmentReaderBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.briteto.pdfreader.R;
import com.google.android.material.tabs.TabLayout;

public final class ReaderFragment extends BaseFragment<FragmentReaderBinding> {
    private ReaderPagerAdapter pagerAdapter;

    /**
     * Static accessor the anonymous tab listener uses to reach the inherited activity field for
     * resource lookups. It does no null check, so a null field fails at the getResources call.
     */
    public static final BaseActivity activityOf(ReaderFragment fragment) {
        return fragment.activity;
    }

    /**
     * attachToParent is false, so the container only supplies layout parameters and the root view
     * is returned unattached.
     */
    @Override
    protected FragmentReaderBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentReaderBinding binding = FragmentReaderBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here until onDestroy, across view recreation. A second register
        // without an unregister makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onUpdate(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
    }

    /**
     * Sets the adapter and the page limit, then setupWithViewPager, then the selection listener.
     * Without a binding or tab layout it returns before adding the listener.
     */
    @Override
    public void initViews() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        this.pagerAdapter = new ReaderPagerAdapter(childFragmentManager);
        FragmentReaderBinding fragmentReaderBinding = (FragmentReaderBinding) getBinding();
        ViewPager viewPager = null;
        ViewPager viewPager2 = fragmentReaderBinding != null ? fragmentReaderBinding.viewPager : null;
        if (viewPager2 != null) {
            viewPager2.setAdapter(this.pagerAdapter);
        }
        FragmentReaderBinding fragmentReaderBinding2 = (FragmentReaderBinding) getBinding();
        ViewPager viewPager3 = fragmentReaderBinding2 != null ? fragmentReaderBinding2.viewPager : null;
        if (viewPager3 != null) {
            // Keeps up to four pages on each side of the current one alive rather than the default
            // single page.
            viewPager3.setOffscreenPageLimit(4);
        }
        FragmentReaderBinding fragmentReaderBinding3 = (FragmentReaderBinding) getBinding();
        if (fragmentReaderBinding3 != null) {
            TabLayout tabLayout = fragmentReaderBinding3.tabLayout;
            if (tabLayout != null) {
                FragmentReaderBinding fragmentReaderBinding4 = (FragmentReaderBinding) getBinding();
                if (fragmentReaderBinding4 != null) {
                    viewPager = fragmentReaderBinding4.viewPager;
                }
                // Builds one tab per adapter page and syncs tab selection with pager position both
                // ways. Tabs exist only after this call.
                tabLayout.setupWithViewPager(viewPager);
            }
        }
        FragmentReaderBinding fragmentReaderBinding4 = (FragmentReaderBinding) getBinding();
        if (fragmentReaderBinding4 != null) {
            ViewPager viewPager4 = fragmentReaderBinding4.viewPager;
            if (viewPager4 != null) {
                // This listener's callbacks are empty, so page swipes affect colors only through
                // the tab layout's selection events.
                viewPager4.addOnPageChangeListener(new ReaderPageChangeListener());
            }
        }
        FragmentReaderBinding fragmentReaderBinding5 = (FragmentReaderBinding) getBinding();
        TabLayout tabLayout2;
        if (fragmentReaderBinding5 == null || (tabLayout2 = fragmentReaderBinding5.tabLayout) == null) {
            return;
        }
        // Added after the first tab is already selected and not called back for it. The starting
        // colors therefore come from the layout, not from case 0.
        tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Nothing to undo here: indicator and text colors apply to the whole tab layout, so
            // the next onTabSelected call overwrites them.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
            }

            // Example: selecting position 2 sets both the indicator and the selected text color to
            // that tab's literal color. The unselected text color is the same literal for every
            // position. Positions above 3 reach default and change nothing.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentReaderBinding binding;
                TabLayout tabLayout;
                Intrinsics.checkNotNullParameter(tab, "tab");
                // The tab's icon and text views are looked up but not used
                View customView = tab.getCustomView();
                ImageView imageView = customView != null ? (ImageView) customView.findViewById(R.id.tab_icon) : null;
                View customView2 = tab.getCustomView();
                TextView textView = customView2 != null ? (TextView) customView2.findViewById(R.id.tab_text) : null;
                switch (tab.getPosition()) {
                    case 0:
                        binding = ReaderFragment.this.getBinding();
                        if (binding != null && (tabLayout = binding.tabLayout) != null) {
                            // Tab 0 reads its color from a resource through the host activity,
                            // unlike the literals used for tabs 1 to 3.
                            tabLayout.setSelectedTabIndicatorColor(ReaderFragment.activityOf(ReaderFragment.this).getResources().getColor(R.color.reader_tab_pdf));
                        }
                        binding = ReaderFragment.this.getBinding();
                        if (binding == null || (tabLayout = binding.tabLayout) == null) {
                            // Returning here skips only the text colors; the indicator color is
                            // already applied.
                            return;
                        }
                        // First argument is the text color for unselected tabs, the second for the
                        // selected tab.
                        tabLayout.setTabTextColors(Color.parseColor("#9C9C9C"), ReaderFragment.activityOf(ReaderFragment.this).getResources().getColor(R.color.reader_tab_pdf));
                        return;
                    case 1:
                        binding = ReaderFragment.this.getBinding();
                        if (binding != null && (tabLayout = binding.tabLayout) != null) {
                            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#224EFF"));
                        }
                        binding = ReaderFragment.this.getBinding();
                        if (binding == null || (tabLayout = binding.tabLayout) == null) {
                            return;
                        }
                        tabLayout.setTabTextColors(Color.parseColor("#9C9C9C"), Color.parseColor("#224EFF"));
                        return;
                    case 2:
                        binding = ReaderFragment.this.getBinding();
                        if (binding != null && (tabLayout = binding.tabLayout) != null) {
                            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00C517"));
                        }
                        binding = ReaderFragment.this.getBinding();
                        if (binding == null || (tabLayout = binding.tabLayout) == null) {
                            return;
                        }
                        tabLayout.setTabTextColors(Color.parseColor("#9C9C9C"), Color.parseColor("#00C517"));
                        return;
                    case 3:
                        binding = ReaderFragment.this.getBinding();
                        if (binding != null && (tabLayout = binding.tabLayout) != null) {
                            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF6200"));
                        }
                        binding = ReaderFragment.this.getBinding();
                        if (binding == null || (tabLayout = binding.tabLayout) == null) {
                            return;
                        }
                        tabLayout.setTabTextColors(Color.parseColor("#9C9C9C"), Color.parseColor("#FF6200"));
                        return;
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void onFirstShow() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onHide() {
    }
}
