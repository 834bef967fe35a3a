package com.briteto.pdfreader.ui.onboarding;

import base.BaseActivity2;
import base.BaseFragment;

import android.graphics.Color;
import android.view.View;

import com.briteto.pdfreader.R;

import app.ui.binding.FramePanelBinding;

import onboarding.OnboardingPagerFragment;

/**
 * Shell activity that only hosts a fragment: it hands the base class the fragment from
 * getStartFragment and the container id to put it in.
 */
public final class OnboardingActivity extends BaseActivity2 {
    private FramePanelBinding binding;

    /**
     * Base window setup runs first, then the flags and colour below are set on top of it.
     */
    private final void applyImmersiveUi() {
        super.setupWindow();
        // Lay the content out behind a transparent status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initViews() {
        applyImmersiveUi();
    }

    @Override
    public void initContentView() {
        super.initContentView();
        FramePanelBinding framePanelBinding = FramePanelBinding.inflate(getLayoutInflater());
        this.binding = framePanelBinding;
        setContentView(framePanelBinding.getRoot());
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
        // A new pager fragment on each call.
        return new OnboardingPagerFragment();
    }

    @Override
    public void initListeners() {
    }
}
