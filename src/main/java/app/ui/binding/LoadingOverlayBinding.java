/*
 * Binds the RelativeLayout-rooted loading_overlay layout to typed fields, including a nested
 * ToolbarBinding for the toolbar subtree. bind checks eight children in a fixed order and
 * constructs the binding only once all are present; inflate always goes through bind, so both
 * entry points apply the same checks. Several fields hold views whose ids differ from the field
 * name: icon holds btn_back, actionRow holds main_content, contentFrame holds fragment_container
 * and messageText holds tv_file_name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class LoadingOverlayBinding implements ViewBinding {
    public final FrameLayout container;
    public final ImageView icon;
    public final LinearLayout actionRow;
    public final RelativeLayout layoutSplash;
    public final FrameLayout contentFrame;
    public final ProgressBar progressBar;
    /**
     * Built from the toolbar child view by ToolbarBinding.bind, so the toolbar's own views are
     * reached through this nested binding rather than as direct fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView messageText;
    private final RelativeLayout rootView;

    private LoadingOverlayBinding(RelativeLayout rootView2, FrameLayout container2, ToolbarBinding toolbar2, ImageView icon2, LinearLayout actionRow2, RelativeLayout layoutSplash2, FrameLayout contentFrame2, ProgressBar progressBar2, TextView message) {
        this.rootView = rootView2;
        this.container = container2;
        this.toolbar = toolbar2;
        this.icon = icon2;
        this.actionRow = actionRow2;
        this.layoutSplash = layoutSplash2;
        this.contentFrame = contentFrame2;
        this.progressBar = progressBar2;
        this.messageText = message;
    }

    public static LoadingOverlayBinding bind(View rootView2) {
        // The lookups run in the same order as the nesting below, and i is updated before each
        // one, so the message thrown at the end names the first id that was not found; e.g. if
        // container and toolbar exist but btn_back does not, the error reports btn_back.
        int i = R.id.container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
        if (frameLayout != null) {
            i = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView2, i);
            if (toolbarView != null) {
                // The toolbar is wrapped as soon as it is found, before the remaining children are
                // checked.
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                i = R.id.btn_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, i);
                if (imageView != null) {
                    i = R.id.main_content;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                    if (linearLayout != null) {
                        i = R.id.layoutSplash;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
                        if (relativeLayout != null) {
                            i = R.id.fragment_container;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
                            if (frameLayout2 != null) {
                                i = R.id.progress_loading;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView2, i);
                                if (progressBar != null) {
                                    i = R.id.tv_file_name;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                    if (textView != null) {
                                        return new LoadingOverlayBinding((RelativeLayout) rootView2, frameLayout, toolbarBinding, imageView, linearLayout, relativeLayout, frameLayout2, progressBar, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static LoadingOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static LoadingOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the inflater build layout params
        // from the parent; the view is added by hand afterwards, and a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.loading_overlay, parent, false);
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
