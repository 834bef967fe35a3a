/*
 * Fixes the startup order for every screen and shares one banner view between screens. All hooks
 * default to no-ops, so a subclass overrides only the steps it needs. Only getContainerId and
 * getStartFragment must be supplied.
 */
package base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ads.BannerAdManager;
import app.ads.CollapsibleBannerLoader;

import com.briteto.pdfreader.util.AppPrefs;

/**
 * Template of every screen. onCreate runs setupWindow, then initContentView (where the subclass
 * sets its binding and content view, so every later hook and onResume can read the binding), then
 * puts the start fragment, if any, into the container, then runs initViews, initData,
 * initObservers and initListeners.
 */
public abstract class BaseActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupWindow runs before initContentView, so window settings are made before any content
        // view exists.
        setupWindow();
        initContentView();
        BaseFragment<?> startFragment = getStartFragment();
        if (startFragment != null) {
            // The replace commit is queued, not run at once. It runs after onCreate returns, by
            // which time the container from initContentView exists.
            getSupportFragmentManager().beginTransaction().replace(getContainerId(), startFragment).commit();
        }
        initViews();
        initData();
        initObservers();
        initListeners();
    }

    protected void setupWindow() {
    }

    protected void initContentView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initObservers() {
    }

    protected void initListeners() {
    }

    protected abstract int getContainerId();

    /** The fragment put into getContainerId() when the screen is created, or null for none. */
    protected abstract BaseFragment<?> getStartFragment();

    /**
     * With "banner_collap" "yes" a collapsible banner is loaded into the container. Otherwise the
     * one shared banner view of BannerAdManager is moved into it, out of the screen that held it
     * before, in place of the banner the container held. The banner made in a screen is released
     * when that screen is destroyed.
     */
    protected void loadBanner(ViewGroup container) {
        if (AppPrefs.getInstance(this).getString("banner_collap", "no").equals("yes")) {
            CollapsibleBannerLoader.loadCollapsibleBanner(this, container);
            return;
        }
        BannerAdManager.loadBanner(this);
        View banner = BannerAdManager.getCurrentBannerView();
        if (banner == null) {
            return;
        }
        // A View can have only one parent, and addView throws IllegalStateException for a child
        // that is still attached. The shared banner is therefore detached from the screen that
        // showed it before.
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        container.removeAllViews();
        container.addView(banner);
    }

    @Override
    protected void onDestroy() {
        // The release runs before super.onDestroy, while the screen is still the one that owns its
        // banner.
        BannerAdManager.releaseBanner(this);
        super.onDestroy();
    }
}
