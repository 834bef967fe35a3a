/*
 * Hosts the home screen: a ViewPager whose pages come from a HomePagerAdapter on the child
 * fragment manager, linked to a TabLayout whose tabs get custom icon-and-label views. initViews
 * wires the pager and tabs. It then adds a selection listener that swaps each tab's icon and label
 * color and switches the header between indicatorLayout and titleText. bindListeners hooks the
 * search button to the search screen. Every view access goes through getBinding and tolerates a
 * null binding, except the tab count, which must exist. The fragment stays registered with the
 * default EventBus from onCreate to onDestroy.
 */
package app.dialog;

import app.adapter.HomePagerAdapter;
import base.BaseActivity;
import base.BaseFragment;
import app.ui.binding.FragmentHomeBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.ui.search.SearchActivity;
import com.briteto.pdfreader.util.AppPrefs;
import com.briteto.pdfreader.util.ViewUtilsKt;
import com.google.android.material.tabs.TabLayout;

public final class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Assigned in initViews and handed to the pager there, so after that call the field and the
     * pager's adapter are the same instance whenever the pager exists.
     */
    private HomePagerAdapter pagerAdapter;

    /**
     * Body of the search button's click lambda in bindListeners. The clicked view is ignored, and
     * the fragment's inherited activity is passed to the search screen's companion opener. The
     * not-null check fails fast if that activity field is null, instead of passing null on.
     */
    private static final void openSearch(HomeFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SearchActivity.Companion companion = SearchActivity.Companion;
        BaseActivity baseActivity = fragment.activity;
        Intrinsics.checkNotNullExpressionValue(baseActivity, "mActivity");
        companion.open(baseActivity);
    }

    /**
     * attachToParent is false, so the container only supplies layout parameters and the returned
     * root view is left unattached for the caller to place.
     */
    @Override
    protected FragmentHomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentHomeBinding binding = FragmentHomeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription across view
        // recreation. EventBus throws if the same subscriber is registered twice without an
        // unregister in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the default bus drops its reference to the
        // destroyed fragment and delivers no more events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onUpdate(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
    }

    /**
     * Order matters here: tabs exist only after setupWithViewPager, and the custom tab views must
     * be installed before the selection listener reads tab_icon and tab_text from them.
     */
    @Override
    public void initViews() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // The child fragment manager makes the pager's page fragments children of this fragment,
        // so their lifecycle follows it.
        this.pagerAdapter = new HomePagerAdapter(childFragmentManager);
        FragmentHomeBinding fragmentHomeBinding = (FragmentHomeBinding) getBinding();
        // Stays null unless the tab layout branch below fills it. setupWithViewPager(null) would
        // only detach the tabs from any pager.
        ViewPager viewPager = null;
        ViewPager viewPager2 = fragmentHomeBinding != null ? fragmentHomeBinding.viewPager : null;
        if (viewPager2 != null) {
            viewPager2.setAdapter(this.pagerAdapter);
        }
        FragmentHomeBinding fragmentHomeBinding2 = (FragmentHomeBinding) getBinding();
        ViewPager viewPager3 = fragmentHomeBinding2 != null ? fragmentHomeBinding2.viewPager : null;
        if (viewPager3 != null) {
            // Keeps up to four pages on each side of the current one alive instead of the default
            // single page. With four styled tabs, switching among them does not recreate page
            // fragments.
            viewPager3.setOffscreenPageLimit(4);
        }
        FragmentHomeBinding fragmentHomeBinding3 = (FragmentHomeBinding) getBinding();
        if (fragmentHomeBinding3 != null) {
            TabLayout tabLayout = fragmentHomeBinding3.tabLayout;
            if (tabLayout != null) {
                FragmentHomeBinding fragmentHomeBinding4 = (FragmentHomeBinding) getBinding();
                if (fragmentHomeBinding4 != null) {
                    viewPager = fragmentHomeBinding4.viewPager;
                }
                // Creates one tab per adapter page and keeps tab selection and pager position in
                // step in both directions. It must run before the loop below, which reads the tab
                // count this produces.
                tabLayout.setupWithViewPager(viewPager);
            }
        }
        FragmentHomeBinding fragmentHomeBinding4 = (FragmentHomeBinding) getBinding();
        if (fragmentHomeBinding4 != null) {
            ViewPager viewPager4 = fragmentHomeBinding4.viewPager;
            if (viewPager4 != null) {
                // Every callback of this listener has an empty body. Page changes therefore reach
                // the tab styling only through the tab layout's own selection events.
                viewPager4.addOnPageChangeListener(new HomePageChangeListener());
            }
        }
        FragmentHomeBinding fragmentHomeBinding5 = (FragmentHomeBinding) getBinding();
        TabLayout tabLayout;
        // Null when either the binding or its tab layout is missing.
        Integer valueOf = (fragmentHomeBinding5 == null || (tabLayout = fragmentHomeBinding5.tabLayout) == null) ? null : Integer.valueOf(tabLayout.getTabCount());
        // In that null case this check throws. initViews then ends before the custom tabs, the tab
        // listener and the search button visibility are set up.
        Intrinsics.checkNotNull(valueOf);
        int intValue = valueOf.intValue();
        // Each tab gets item_tab inflated with no parent, an icon and label chosen by its
        // position, and that view installed as its custom view. The custom view replaces the
        // default title display.
        for (int i = 0; i < intValue; i++) {
            FragmentHomeBinding fragmentHomeBinding6 = (FragmentHomeBinding) getBinding();
            TabLayout tabLayout2;
            TabLayout.Tab tab = (fragmentHomeBinding6 == null || (tabLayout2 = fragmentHomeBinding6.tabLayout) == null) ? null : tabLayout2.getTabAt(i);
            View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_tab, (ViewGroup) null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.tab_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.tab_text);
            // Only position 0 starts in the selected style. The selection listener is added after
            // the first tab is already selected and is not called back for it. Positions 1 to 3
            // get their unselected icon and keep item_tab's default text color. A position beyond
            // 3 gets the layout with no icon or label set.
            if (i == 0) {
                imageView.setImageResource(R.drawable.ic_tab_home_selected);
                textView.setText(this.activity.getResources().getString(R.string.tab_home));
                textView.setTextColor(getResources().getColor(R.color.tab_text_selected));
            } else if (i == 1) {
                imageView.setImageResource(R.drawable.ic_tab_recent_unselected);
                textView.setText(this.activity.getResources().getString(R.string.tab_recent));
            } else if (i == 2) {
                imageView.setImageResource(R.drawable.ic_tab_bookmark_unselected);
                textView.setText(this.activity.getResources().getString(R.string.tab_bookmark));
            } else if (i == 3) {
                imageView.setImageResource(R.drawable.ic_tab_translate_unselected);
                textView.setText(this.activity.getResources().getString(R.string.tab_translate));
            }
            // getTabAt gives null for an out-of-range index. The inflated view is then simply
            // dropped.
            if (tab != null) {
                tab.setCustomView(inflate);
            }
        }
        FragmentHomeBinding fragmentHomeBinding7 = (FragmentHomeBinding) getBinding();
        TabLayout tabLayout3;
        if (fragmentHomeBinding7 != null && (tabLayout3 = fragmentHomeBinding7.tabLayout) != null) {
            // Both callbacks look up tab_icon and tab_text in the tab's custom view. For a tab
            // without one, the lookups give null and only the header logic in onTabSelected has
            // any effect.
            tabLayout3.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                    View customView = tab.getCustomView();
                    ImageView imageView2 = customView != null ? (ImageView) customView.findViewById(R.id.tab_icon) : null;
                    View customView2 = tab.getCustomView();
                    TextView textView4 = customView2 != null ? (TextView) customView2.findViewById(R.id.tab_text) : null;
                    // Back to the unselected icon and text color
                    switch (tab.getPosition()) {
                        case 0:
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_tab_home_unselected);
                            }
                            if (textView4 != null) {
                                textView4.setTextColor(HomeFragment.this.getResources().getColor(R.color.tab_text_unselected));
                            }
                            break;
                        case 1:
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_tab_recent_unselected);
                            }
                            if (textView4 != null) {
                                textView4.setTextColor(HomeFragment.this.getResources().getColor(R.color.tab_text_unselected));
                            }
                            break;
                        case 2:
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_tab_bookmark_unselected);
                            }
                            if (textView4 != null) {
                                textView4.setTextColor(HomeFragment.this.getResources().getColor(R.color.tab_text_unselected));
                            }
                            break;
                        case 3:
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_tab_translate_unselected);
                            }
                            if (textView4 != null) {
                                textView4.setTextColor(HomeFragment.this.getResources().getColor(R.color.tab_text_unselected));
                            }
                            break;
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting the current tab leaves icons, colors and header unchanged, since
                    // they already match it.
                    Intrinsics.checkNotNullParameter(tab, "tab");
                }

                // Applies the selected icon and label color to the new tab and rewrites the
                // header. Tab 0 shows indicatorLayout and hides titleText. Tabs 1 to 3 hide
                // indicatorLayout and show titleText with a label for that tab. Positions above 3
                // change nothing.
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    LinearLayout linearLayout;
                    TextView textView2;
                    TextView textView3;
                    LinearLayout linearLayout2;
                    Intrinsics.checkNotNullParameter(tab, "tab");
                    View customView = tab.getCustomView();
                    ImageView imageView2 = customView != null ? (ImageView) customView.findViewById(R.id.tab_icon) : null;
                    View customView2 = tab.getCustomView();
                    TextView textView4 = customView2 != null ? (TextView) customView2.findViewById(R.id.tab_text) : null;
                    switch (tab.getPosition()) {
                        case 0:
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_tab_home_selected);
                            }
                            FragmentHomeBinding fragmentHomeBinding9 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding9 != null && (textView2 = fragmentHomeBinding9.titleText) != null) {
                                // This text is hidden a few steps later, so on tab 0 the header
                                // shows only indicatorLayout. Tabs 1 to 3 each set their own label
                                // before showing titleText.
                                textView2.setText("PDF Reader");
                            }
                            if (textView4 != null) {
                                textView4.setTextColor(HomeFragment.this.getResources().getColor(R.color.tab_text_selected));
                            }
                            FragmentHomeBinding fragmentHomeBinding10 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding10 != null && (linearLayout = fragmentHomeBinding10.indicatorLayout) != null) {
                                ViewUtilsKt.show(linearLayout);
                            }
                            FragmentHomeBinding fragmentHomeBinding20 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding20 != null && (textView3 = fragmentHomeBinding20.titleText) != null) {
                                // The break inside the if and the one after it both end the case.
                                // A missing titleText only skips the hide.
                                ViewUtilsKt.hide(textView3);
                                break;
                            }
                            break;
                        // Tabs 1 to 3 follow one pattern: selected icon, title label, selected
                        // label color, indicator hidden, title shown. Only the icon and the title
                        // string differ.
                        case 1:
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_tab_recent_selected);
                            }
                            FragmentHomeBinding fragmentHomeBinding11 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding11 != null && (textView2 = fragmentHomeBinding11.titleText) != null) {
                                textView2.setText("Recent");
                            }
                            if (textView4 != null) {
                                textView4.setTextColor(HomeFragment.this.getResources().getColor(R.color.tab_text_selected));
                            }
                            FragmentHomeBinding fragmentHomeBinding12 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding12 != null && (linearLayout2 = fragmentHomeBinding12.indicatorLayout) != null) {
                                ViewUtilsKt.hide(linearLayout2);
                            }
                            FragmentHomeBinding fragmentHomeBinding13 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding13 != null && (textView3 = fragmentHomeBinding13.titleText) != null) {
                                ViewUtilsKt.show(textView3);
                                break;
                            }
                            break;
                        case 2:
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_tab_bookmark_selected);
                            }
                            FragmentHomeBinding fragmentHomeBinding14 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding14 != null && (textView2 = fragmentHomeBinding14.titleText) != null) {
                                textView2.setText("Bookmark");
                            }
                            if (textView4 != null) {
                                textView4.setTextColor(HomeFragment.this.getResources().getColor(R.color.tab_text_selected));
                            }
                            FragmentHomeBinding fragmentHomeBinding15 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding15 != null && (linearLayout2 = fragmentHomeBinding15.indicatorLayout) != null) {
                                ViewUtilsKt.hide(linearLayout2);
                            }
                            FragmentHomeBinding fragmentHomeBinding16 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding16 != null && (textView3 = fragmentHomeBinding16.titleText) != null) {
                                ViewUtilsKt.show(textView3);
                                break;
                            }
                            break;
                        case 3:
                            if (imageView2 != null) {
                                imageView2.setImageResource(R.drawable.ic_tab_translate_selected);
                            }
                            FragmentHomeBinding fragmentHomeBinding17 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding17 != null && (textView2 = fragmentHomeBinding17.titleText) != null) {
                                textView2.setText("Translate");
                            }
                            if (textView4 != null) {
                                textView4.setTextColor(HomeFragment.this.getResources().getColor(R.color.tab_text_selected));
                            }
                            FragmentHomeBinding fragmentHomeBinding18 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding18 != null && (linearLayout2 = fragmentHomeBinding18.indicatorLayout) != null) {
                                ViewUtilsKt.hide(linearLayout2);
                            }
                            FragmentHomeBinding fragmentHomeBinding19 = (FragmentHomeBinding) HomeFragment.this.getBinding();
                            if (fragmentHomeBinding19 != null && (textView3 = fragmentHomeBinding19.titleText) != null) {
                                ViewUtilsKt.show(textView3);
                                break;
                            }
                            break;
                    }
                }
            });
        }
        // The search button is only shown when the "fun" preference is "yes"
        if (AppPrefs.getInstance(this.activity).getString("fun", "no").equals("yes")) {
            // The preference is read once per initViews call. A later change to it shows only when
            // the views are initialized again.
            FragmentHomeBinding fragmentHomeBinding8 = (FragmentHomeBinding) getBinding();
            ImageView imageView2 = fragmentHomeBinding8 != null ? fragmentHomeBinding8.searchButton : null;
            if (imageView2 != null) {
                ViewUtilsKt.show(imageView2);
            }
        } else {
            // Reached for no, for the no fallback, and for any other stored value, including yes
            // in another letter case, because equals is exact.
            FragmentHomeBinding fragmentHomeBinding9 = (FragmentHomeBinding) getBinding();
            View view = fragmentHomeBinding9 != null ? fragmentHomeBinding9.searchButton : null;
            if (view != null) {
                ViewUtilsKt.hide(view);
            }
        }
    }

    @Override
    public void onFirstShow() {
    }

    /**
     * Returns without any click listener when the binding or the search button is missing. When
     * the button exists, the listener is attached even if initViews hid the button.
     */
    @Override
    public void bindListeners() {
        View view;
        FragmentHomeBinding fragmentHomeBinding = (FragmentHomeBinding) getBinding();
        if (fragmentHomeBinding == null || (view = fragmentHomeBinding.searchButton) == null) {
            return;
        }
        view.setOnClickListener(clicked -> openSearch(this, clicked));
    }

    @Override
    public void onHide() {
    }
}
