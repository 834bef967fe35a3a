/*
 * Shows a full-screen RichTextBinding layout that closes when richText is tapped. A static
 * instance is set once the content view is built and cleared in onDestroy. It lets finishOverlay
 * close the current overlay from other code, while launch starts the overlay from any Context, and
 * both swallow exceptions.
 */
package com.briteto.pdfreader.ads;

import base.BaseActivity2;
import base.BaseFragment;

import app.ui.binding.RichTextBinding;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briteto.pdfreader.R;

public class OverLay extends BaseActivity2 {

    private RichTextBinding binding;
    private static OverLay instance;

    /**
     * instance is cleared when its overlay is destroyed. The isFinishing check skips a repeated
     * finish, and any exception is swallowed.
     */
    public static void finishOverlay() {
        try {
            if (instance != null && !instance.isFinishing()) {
                instance.finish();
            }
        } catch (Exception e) {
        }
    }
    private void applyFullscreenFlags() {
        // Lays the content out behind the status bar, which the next line makes transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }
    @Override
    public void setupWindow() {
        super.setupWindow();
        applyFullscreenFlags();
    }
    public static void launch(Context context) {
        try {
            Intent intent = new Intent(context, OverLay.class);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initContentView() {
        super.initContentView();

        binding = RichTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set only after setContentView returns, so finishOverlay cannot reach an overlay whose
        // layout failed to inflate.
        instance = this;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older overlay being destroyed from clearing a newer one that
        // has already replaced instance.
        if (instance == this) instance = null;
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
        binding.richText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
