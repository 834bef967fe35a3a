/*
 * Shows a splash overlay, runs an interstitial load-then-show chain, and then copies the document
 * behind the launching intent's data URI into the cache and renders it through an Application
 * reader attached to fragment_container. With binding set by initContentView, initViews hands
 * postLoadDocument to loadInterstitial, postLoadDocument hands loadDocument to showInterstitial,
 * and loadDocument calls openDocument. Every step after initContentView reads the shared binding
 * field, and the static openedFile keeps the last copied file for the whole class. Back presses
 * from the system or the icon may pass through another interstitial, depending on two stored
 * preferences.
 */
package com.briteto.pdfreader.ui.filedetail.handle;

import app.ui.binding.LoadingOverlayBinding;

import app.ads.ActivityUtils;
import app.ads.AppStartTracker;
import app.ads.NativeAdManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import base.BaseActivity2;
import base.BaseFragment;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppPrefs;
import com.briteto.pdfreader.util.FileUtils;
import com.briteto.pdfreader.util.ViewUtilsKt;
import com.wxiwei.office.macro.Application;

import java.io.File;

public final class FileDetailActivity7 extends BaseActivity2 {

    public static final Companion Companion = new Companion(null);
    private static String emptyValue = "";
    /**
     * Static, so a single value is shared across all instances of this class; each loadDocument
     * run overwrites it, and a null from copyToCache lands here before the null check after it
     * throws.
     */
    private static File openedFile;
    /**
     * Only openDocument assigns it, so it is null until a document load has run.
     */
    private Application reader;
    /**
     * Null until initContentView inflates it; checkNotNull calls below throw if reached first.
     */
    private LoadingOverlayBinding binding;
    private final String testAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    private final String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Second link of the chain: it shows the interstitial through ActivityUtils with loadDocument
     * as the callback, so opening waits for that callback.
     */
    private static final void postLoadDocument(FileDetailActivity7 activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityUtils.showInterstitial(activity, () -> loadDocument(activity));
    }

    /**
     * Throws through checkNotNull if the intent lacks a data URI or copyToCache returns null, in
     * which case the title, banner and toolbar steps never run.
     */
    private static final void loadDocument(FileDetailActivity7 activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LoadingOverlayBinding bind = activity.binding;
        Intrinsics.checkNotNull(bind);
        RelativeLayout layoutSplash = bind.layoutSplash;
        Intrinsics.checkNotNullExpressionValue(layoutSplash, "layoutSplash");
        ViewUtilsKt.hide(layoutSplash);

        Uri data = activity.getIntent().getData();
        Intrinsics.checkNotNull(data);
        // What reaches the reader is this cached copy's absolute path, not the URI.
        File file = FileUtils.copyToCache(activity, data);
        openedFile = file;
        Intrinsics.checkNotNull(file);
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        activity.openDocument(absolutePath);
        // Exceptions are swallowed so a failed title lookup cannot block the banner and toolbar
        // steps below.
        try {
            LoadingOverlayBinding titleBinding = activity.binding;
            Intrinsics.checkNotNull(titleBinding);
            TextView textView = titleBinding.messageText;
            File file2 = openedFile;
            Intrinsics.checkNotNull(file2);
            textView.setText(app.file.FileUtils.getFileName(file2.getAbsolutePath()));
        } catch (Exception unused) {
        }
        LoadingOverlayBinding adBinding = activity.binding;
        Intrinsics.checkNotNull(adBinding);
        // onResume performs this banner load and the toolbar step again, so they also run on every
        // resume.
        activity.loadBanner(adBinding.container);
        LoadingOverlayBinding toolbarBinding = activity.binding;
        Intrinsics.checkNotNull(toolbarBinding);
        toolbarBinding.toolbar.getRoot().setVisibility(8);
    }

    private final void openDocument(String pathFile) {
        Log.e("pathhhhhh",pathFile);

        // The fragment_container view must already be in the view set by initContentView. Each
        // call replaces reader with a new instance.
        this.reader = new Application(this, findViewById(R.id.fragment_container));
        // Each null check rereads the field; none can fail right after the constructor assignment.
        Application reader2 = this.reader;
        if (reader2 != null) {
            reader2.openFile(pathFile);
        }
        Application reader3 = this.reader;
        if (reader3 != null) {
            reader3.setAppName("All Document Reader");
        }
        Application reader4 = this.reader;
        if (reader4 != null) {
            reader4.addOpenFileFinishListener(() -> onDocumentOpened());
        }
    }



    private static final void onDocumentOpened() {
        // Nothing to do once the document has opened.
    }

    /**
     * Uses the superclass handler directly, because this class's onBackPressed would repeat the
     * preference check and might show another interstitial instead of leaving.
     */
    private final void finishAfterAd() {
        super.onBackPressed();
    }

    /**
     * Runs the base setupWindow first, then replaces the decor view's system UI visibility flags
     * and sets the status bar colour to 0.
     */
    private final void applyFullscreenFlags() {
        super.setupWindow();
        getWindow().getDecorView().setSystemUiVisibility(9472);
        getWindow().setStatusBarColor(0);
    }


    /**
     * Routing the icon tap through onBackPressed gives it the same interstitial gating as the
     * system back button.
     */
    private static final void onBackClicked(FileDetailActivity7 activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }


    @Override
    public void initViews() {
        applyFullscreenFlags();
        LoadingOverlayBinding bind = binding;
        Intrinsics.checkNotNull(bind);
        RelativeLayout layoutSplash = bind.layoutSplash;
        Intrinsics.checkNotNullExpressionValue(layoutSplash, "layoutSplash");
        // The splash remains until loadDocument hides it, which only happens after both ad
        // callbacks.
        ViewUtilsKt.show(layoutSplash);

        // Runs separately from the interstitial chain, and this class never reads its result.
        NativeAdManager.loadNativeAd(
                this.getApplicationContext(),
                adUnitId);

        AppStartTracker.track(this);

        // Should ActivityUtils never invoke this callback, the document is never opened and the
        // splash stays.
        ActivityUtils.loadInterstitial(this, () -> postLoadDocument(this));
    }

    /**
     * Every other method here needs binding to be non-null, so it has to be set before
     * initViews, initListeners or onResume run.
     */
    @Override
    public void initContentView() {
        super.initContentView();

        binding = LoadingOverlayBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

    }

    @Override
    public void initObservers() {
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public BaseFragment getStartFragment() {
        // No start fragment; the container view is passed to the reader in openDocument instead.
        return null;
    }

    @Override
    public void initListeners() {
        // A null binding or icon is tolerated here, unlike elsewhere, by not attaching the
        // listener.
        if (binding != null) {
            View icon = binding.icon;
            if (icon != null) {
                icon.setOnClickListener(view -> onBackClicked(this, view));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both tests must pass: inter_handle defaults to "yes" and hehe to false, so with neither
        // key stored the else branch runs. Example: inter_handle "yes" and hehe true shows the
        // interstitial and leaves only via finishAfterAd.
        if (AppPrefs.getInstance(this).getString("inter_handle", "yes").equals("yes") && AppPrefs.getInstance(this).getBoolean("hehe", false)) {
            ActivityUtils.showInterstitial(this, () -> finishAfterAd());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoadingOverlayBinding locpy = binding;
        Intrinsics.checkNotNull(locpy);
        // Runs on every resume, including the first, so a banner load may start before a document
        // is open.
        loadBanner(locpy.container);
        LoadingOverlayBinding locpyr = binding;
        Intrinsics.checkNotNull(locpyr);
        locpyr.toolbar.getRoot().setVisibility(8);
    }


}
