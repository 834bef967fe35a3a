/*
 * Binds the refresh_list layout, a ConstraintLayout holding a progress bar, a RecyclerView and a
 * SwipeRefreshLayout, to typed fields. inflate builds the view tree and passes it to bind, which
 * checks the three children in order and throws when one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RefreshListBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    private final ConstraintLayout rootView;

    private RefreshListBinding(ConstraintLayout rootView2, ProgressBar progressBar2, RecyclerView recyclerView2, SwipeRefreshLayout refreshLayout2) {
        this.rootView = rootView2;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = refreshLayout2;
    }

    public static RefreshListBinding bind(View rootView2) {
        // Each literal is an id looked up under the root and is also what gets reported if that
        // lookup fails, since i is reassigned before each lookup; for example, with the progress
        // bar and list present but no refresh layout, i holds the third literal when the throw
        // runs.
        int i = 2131362484;
        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, i);
        if (progressBar2 != null) {
            i = 2131362499;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, i);
            if (recyclerView2 != null) {
                i = 2131362624;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView2, i);
                if (swipeRefreshLayout != null) {
                    return new RefreshListBinding((ConstraintLayout) rootView2, progressBar2, recyclerView2, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static RefreshListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params; the view is added to it below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
