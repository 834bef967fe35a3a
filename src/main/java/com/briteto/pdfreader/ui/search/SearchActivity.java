/*
 * Hosts SearchFragment in the fragment container and wraps both opening and leaving the screen in
 * an interstitial ad shown through ActivityUtils. Banner placement follows the stored
 * banner_collap flag: with "yes" the banner goes into the toolbar's banner container, otherwise
 * into the main container and the toolbar is hidden. The binding is created in initContentView and
 * read by initViews and onResume, so it must be set before either runs.
 */
package com.briteto.pdfreader.ui.search;

import app.ads.ActivityUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import base.BaseActivity2;
import base.BaseFragment;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppPrefs;

import app.ui.binding.ContainerLayoutBinding;

public final class SearchActivity extends BaseActivity2 {
    public static final Companion Companion = new Companion();
    private ContainerLayoutBinding binding;

    public static final class Companion {
        private static final void launchSearch(Context context) {
            Intent intent = new Intent(context, SearchActivity.class);
            context.startActivity(new Intent(intent));
        }

        public final void open(final Context context) {
            // The context is cast to Activity, so callers must pass one; the search screen starts
            // only from the ad callback.
            ActivityUtils.showInterstitial((Activity) context, () -> launchSearch(context));
        }

        private Companion() {
        }
    }

    private final void goBack() {
        // Calls the superclass directly, because this class's own onBackPressed would show the ad
        // again and never close.
        super.onBackPressed();
    }

    private final void applyImmersiveUi() {
        super.setupWindow();
        // Lay the content out behind a transparent status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initViews() {
        applyImmersiveUi();
        if (AppPrefs.getInstance(this).getString("banner_collap", "no").equals("yes")) {
            loadBanner(this.binding.toolbar.bannerContainer);
            return;
        }
        loadBanner(this.binding.container);
        this.binding.toolbar.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void initContentView() {
        super.initContentView();
        ContainerLayoutBinding containerLayoutBinding = ContainerLayoutBinding.inflate(getLayoutInflater());
        this.binding = containerLayoutBinding;
        setContentView(containerLayoutBinding.getRoot());
    }

    @Override
    public void initData() {
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public BaseFragment getStartFragment() {
        return new SearchFragment();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onBackPressed() {
        // Back first goes through the interstitial, and the screen closes only when its callback
        // runs goBack.
        ActivityUtils.showInterstitial(this, () -> goBack());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With collapsible banners off, the main-container banner is loaded again on each resume;
        // with them on, the banner loaded in initViews is kept.
        if (AppPrefs.getInstance(this).getString("banner_collap", "no").equals("yes")) {
            return;
        }
        loadBanner(this.binding.container);
        this.binding.toolbar.getRoot().setVisibility(View.GONE);
    }
}
