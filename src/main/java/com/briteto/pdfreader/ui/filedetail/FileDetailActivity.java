/*
 * Opens a document chosen on another screen inside an office Application view. Companion.start
 * stores the FileItem as JSON in AppPrefs under dataOtherFile and starts the activity; initData
 * parses it back, shows its name and passes its path to openFile. The banner_collap preference
 * decides where the banner is loaded. Back presses, including taps on the toolbar icon, go through
 * ActivityUtils.handleBackPressed. initData and onResume use binding without a null check, so
 * initContentView must run before them.
 */
package com.briteto.pdfreader.ui.filedetail;

import app.ui.binding.LoadingOverlayBinding;

import base.BaseActivity2;
import base.BaseFragment;

import model.FileItem;

import app.ads.ActivityUtils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.briteto.pdfreader.R;
import com.briteto.pdfreader.util.AppPrefs;
import com.google.gson.Gson;
import com.wxiwei.office.macro.Application;

public final class FileDetailActivity extends BaseActivity2 {
    /**
     * Static, so it outlives this activity and is overwritten by each initData.
     */
    private static FileItem openedItem;
    private static String pendingData = "";
    public static final FileDetailActivity.Companion Companion = new FileDetailActivity.Companion();
    private Application officeApp;
    private LoadingOverlayBinding binding;
    /**
     * Builds a new office Application on R.id.fragment_container every time it is called,
     * replacing any earlier one.
     */
    private final void openFile(String file) {
        Log.e("pathhhhhh", file);
        // The lookup needs the layout set in initContentView; otherwise findViewById returns null
        // as the host view.
        this.officeApp = new Application(this, this.findViewById(R.id.fragment_container));
        Application app = this.officeApp;
        if (app != null) {
            app.openFile(file);
        }

        app = this.officeApp;
        if (app != null) {
            app.setAppName("All Document Reader");
        }

        app = this.officeApp;
        if (app != null) {
            app.addOpenFileFinishListener(() -> {
            });
        }

    }

    private final void applyFullscreenFlags() {
        // Repeats the base setupWindow before its own flags, and runs from initData rather than
        // from a setupWindow override.
        super.setupWindow();
        this.getWindow().getDecorView().setSystemUiVisibility(9472);
        this.getWindow().setStatusBarColor(0);
    }

    @Override
    public void initData() {
        // Only the exact value yes puts the banner in the toolbar's container. Any other value,
        // including the default no for an absent key, loads it into container and changes the
        // toolbar root's visibility.
        if (AppPrefs.getInstance(this).getString("banner_collap", "no").equals("yes")) {
            LoadingOverlayBinding currentBinding = this.binding;
            this.loadBanner(currentBinding.toolbar.bannerContainer);
        } else {
            LoadingOverlayBinding currentBinding = this.binding;
            this.loadBanner(currentBinding.container);
            currentBinding = this.binding;
            currentBinding.toolbar.getRoot().setVisibility(8);
        }

        this.applyFullscreenFlags();
        // Reads back the JSON written by Companion.start and keeps the result in openedItem before
        // its name and path are used.
        FileItem item = new Gson().fromJson(AppPrefs.getInstance(this).getString("dataOtherFile", ""), FileItem.class);
        openedItem = item;
        item = openedItem;
        LoadingOverlayBinding currentBinding = this.binding;
        currentBinding.messageText.setText(item.getName());
        item = openedItem;
        String path = item.getPath();
        this.openFile(path);
    }

    @Override
    public void initContentView() {
        super.initContentView();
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
        LoadingOverlayBinding currentBinding = this.binding;
        if (currentBinding != null) {
            View icon = currentBinding.icon;
            if (icon != null) {
                FileDetailActivity activity = this;
                // The icon reuses onBackPressed, so it gets the same ActivityUtils handling as the
                // system back key.
                icon.setOnClickListener(view -> onBackButtonClicked(activity, view));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is handed as a callback to ActivityUtils.handleBackPressed
        // instead of running directly here.
        ActivityUtils.handleBackPressed(this, () -> {
            super.onBackPressed();
        });
    }
    private static final void onBackButtonClicked(FileDetailActivity activity, View it) {
        activity.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the non-yes branch of initData, so that banner is loaded again on every resume,
        // while the toolbar banner of the yes case loads only from initData.
        if (!AppPrefs.getInstance(this).getString("banner_collap", "no").equals("yes")) {
            LoadingOverlayBinding currentBinding = this.binding;
            this.loadBanner(currentBinding.container);
            currentBinding = this.binding;
            currentBinding.toolbar.getRoot().setVisibility(8);
        }

    }

    public static final class Companion {
        // Stores the file as JSON and opens the detail screen
        public final void start(Context context, FileItem item) {
            // The item goes through AppPrefs rather than Intent extras, so dataOtherFile holds
            // only the latest call's item.
            AppPrefs.getInstance(context).putString2("dataOtherFile", (new Gson()).toJson(item));
            Intent intent = new Intent(context, FileDetailActivity.class);
            context.startActivity(intent);
        }

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }
    }
}
