/*
 * Opens the document in the launching intent's data Uri, with ads around it. initViews shows the
 * splash and starts an interstitial whose callback starts a second one. Only that second callback
 * runs loadDocument, which copies the Uri into cache, opens the copy in the office viewer on
 * fragment_container, sets the title and loads a banner. Back navigation may pass through an
 * interstitial, depending on two stored preferences.
 */
package com.briteto.pdfreader.ui.filedetail.handle;

import app.ads.ActivityUtils;
import app.ads.AppStartTracker;
import app.ads.NativeAdManager;
import app.file.FileUtils;
import app.ui.binding.LoadingOverlayBinding;

import base.BaseActivity2;
import base.BaseFragment;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppPrefs;
import com.briteto.pdfreader.util.ViewUtilsKt;
import com.wxiwei.office.macro.Application;

import java.io.File;

/**
 * Shows a splash, runs the interstitial flow, then copies the intent's document into cache and
 * opens it in fragment_container.
 */
public final class FileDetailActivity10 extends BaseActivity2 {
      public static final Companion companion = new Companion();

   private final String testAdUnitId = "ca-app-pub-3940256099942544/2247696110";
   private final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
   /**
    * Static, so every instance of this activity shares it; each loadDocument overwrites it.
    */
   private static File currentFile;
   private Application documentApp;

private static String emptyText = "";

   /**
    * Null until initContentView assigns it; only initListeners checks it, and it then skips the
    * back listener.
    */
   private LoadingOverlayBinding binding;

   /**
    * As the showInterstitial callback from initViews, this makes loading wait on two interstitial
    * calls in sequence.
    */
   private static final void openAfterInterstitial(FileDetailActivity10 activity) {
      // The document opens only from this callback, never straight from initViews.
      ActivityUtils.showInterstitialOrRun(activity, () -> loadDocument(activity));
   }

   /**
    * The viewer always gets the cached copy's local path, never the intent Uri itself.
    */
   private static final void loadDocument(FileDetailActivity10 activity) {
      LoadingOverlayBinding viewBinding = activity.binding;
      RelativeLayout layoutSplash = viewBinding.layoutSplash;

      ViewUtilsKt.hide(layoutSplash);
      Uri data = activity.getIntent().getData();
      // This fully qualified FileUtils does the copy; the imported app.file.FileUtils only
      // supplies the file name below.
      currentFile = com.briteto.pdfreader.util.FileUtils.copyToCache(activity, data);
      String path = currentFile.getAbsolutePath();

      activity.openDocument(path);

         // A failure while setting the title is swallowed so the banner and toolbar steps below
         // still run.
         try {
            LoadingOverlayBinding titleBinding = activity.binding;
            TextView titleText = titleBinding.messageText;
            File file = currentFile;
            titleText.setText(FileUtils.getFileName(file.getAbsolutePath()));
         } catch (Exception ignored) {
         }

      // Repeats onResume's steps; 8 is View.GONE, so the toolbar stays hidden once the document is
      // open.
      LoadingOverlayBinding adBinding = activity.binding;
      activity.loadBanner(adBinding.container);
      adBinding = activity.binding;
      adBinding.toolbar.getRoot().setVisibility(8);
   }

   /**
    * Each call builds a new viewer on fragment_container, then opens the path, names the viewer
    * and registers a finish listener, in that order.
    */
   private final void openDocument(String path) {
      Log.e("pathhhhhh", path);

        this.documentApp = new Application(this, this.findViewById(R.id.fragment_container));

        Application app = this.documentApp;
        if (app != null) {
            app.openFile(path);
        }

        app = this.documentApp;
        if (app != null) {
            app.setAppName("All Document Reader");
        }

        app = this.documentApp;
        if (app != null) {
            // onFileOpened is empty, so a finished open triggers nothing further.
            app.addOpenFileFinishListener(() -> onFileOpened());
        }
   }

   private static final void onFileOpened() {
   }

   /**
    * Runs after setupWindow so these flags and the status bar color are the last window settings
    * applied.
    */
   private final void applyFullscreenFlags() {
      super.setupWindow();
      View decorView = this.getWindow().getDecorView();

      // layout stable | layout fullscreen | light status bar
      decorView.setSystemUiVisibility(9472);

      // 0 is a fully transparent ARGB color.
      this.getWindow().setStatusBarColor(0);

   }

   /**
    * Routes the toolbar icon through onBackPressed so it gets the same interstitial gate as the
    * system back button.
    */
   private static final void onBackClicked(FileDetailActivity10 activity, View view) {
      activity.onBackPressed();
   }

   @Override
   public void initViews() {
      this.applyFullscreenFlags();
      LoadingOverlayBinding viewBinding = this.binding;
      RelativeLayout layoutSplash = viewBinding.layoutSplash;

      ViewUtilsKt.show(layoutSplash);
      NativeAdManager.loadNativeAd(this.getApplicationContext(), this.adUnitId);
      AppStartTracker.track(this);
      ActivityUtils.showInterstitial(this, () -> openAfterInterstitial(this));
   }

   @Override
   public void initContentView() {
      super.initContentView();
      // initViews, loadDocument and onResume read binding without a null check, so it must be
      // assigned here before they run.
      LoadingOverlayBinding inflated = LoadingOverlayBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      this.setContentView(inflated.getRoot());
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
      return null;
   }

   @Override
   public void initListeners() {
      LoadingOverlayBinding viewBinding = this.binding;
      if (viewBinding != null) {
         View icon = viewBinding.icon;
         if (icon != null) {
            icon.setOnClickListener(view -> onBackClicked(this, view));
         }
      }

   }

   @Override
   public void onBackPressed() {
      // An interstitial shows only when inter_handle is yes and hehe is true; with neither stored,
      // the defaults yes and false send back navigation through at once.
      if (AppPrefs.getInstance(this).getString("inter_handle", "yes").equals("yes") && AppPrefs.getInstance(this).getBoolean("hehe", false)) {
         // The real back navigation runs from the callback, after the interstitial flow.
         ActivityUtils.showInterstitialOrRun(this, () -> super.onBackPressed());
      } else {
         super.onBackPressed();
      }

   }

   /**
    * Runs on every resume, so the banner is requested on each return to the screen, besides the
    * load in loadDocument.
    */
   @Override
   protected void onResume() {
      super.onResume();
      LoadingOverlayBinding viewBinding = this.binding;
      this.loadBanner(viewBinding.container);
      viewBinding = this.binding;
      viewBinding.toolbar.getRoot().setVisibility(8);
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
