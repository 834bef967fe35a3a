/*
 * Binds the toolbar_container layout, a RelativeLayout with a container frame, a toolbar, a
 * LinearLayout and a second frame, to typed fields. bind checks the four children in order, wraps
 * the toolbar child in its own ToolbarBinding, and builds the binding only when all are present;
 * both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ToolbarContainerBinding implements ViewBinding {
    /**
     * Field names differ from the ids: bodyLayout holds main_content, contentFrame holds
     * container, and footerFrame holds fragment_container.
     */
    public final LinearLayout bodyLayout;
    public final FrameLayout contentFrame;
    public final FrameLayout footerFrame;
    private final RelativeLayout rootView;
    public final ToolbarBinding toolbar;

    private ToolbarContainerBinding(RelativeLayout rootView2, FrameLayout contentFrame2, ToolbarBinding toolbar2, LinearLayout bodyLayout2, FrameLayout footerFrame2) {
        this.rootView = rootView2;
        this.contentFrame = contentFrame2;
        this.toolbar = toolbar2;
        this.bodyLayout = bodyLayout2;
        this.footerFrame = footerFrame2;
    }

    public static ToolbarContainerBinding bind(View rootView2) {
        // i tracks the id being tried, so the thrown message names the first missing child; e.g.
        // with container and toolbar present but main_content absent, the error reports
        // main_content.
        int i = R.id.container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
        if (frameLayout != null) {
            i = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView2, i);
            if (toolbarView != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                i = R.id.main_content;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                if (linearLayout != null) {
                    i = R.id.fragment_container;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
                    if (frameLayout2 != null) {
                        return new ToolbarContainerBinding((RelativeLayout) rootView2, frameLayout, toolbarBinding, linearLayout, frameLayout2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static ToolbarContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ToolbarContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached, if requested, only after inflation without attaching, so bind
        // receives the inflated root rather than the parent; a null parent with attachToParent
        // true throws at addView.
        View root = inflater.inflate(R.layout.toolbar_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
