/*
 * Gives typed access to a ConstraintLayout screen that holds a list, a text view and a progress
 * bar. inflate builds the view tree from the empty_list layout and hands it to bind, which looks
 * up each required child by id and fails at once if one is absent; getRoot returns the same root
 * that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class EmptyListBinding implements ViewBinding {
    public final TextView emptyText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;

    private EmptyListBinding(ConstraintLayout rootView2, RecyclerView recyclerView2, TextView emptyText2, ProgressBar progressBar2) {
        this.rootView = rootView2;
        this.recyclerView = recyclerView2;
        this.emptyText = emptyText2;
        this.progressBar = progressBar2;
    }

    public static EmptyListBinding bind(View rootView2) {
        // i always holds the id most recently looked up, so when the nested checks fall through,
        // the exception names the first child that was missing; for example, if the list is found
        // but the text view is not, i already holds the second literal when the throw runs.
        int i = 2131362292;
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, i);
        if (recyclerView2 != null) {
            i = 2131362339;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i);
            if (textView != null) {
                i = 2131362484;
                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, i);
                if (progressBar2 != null) {
                    // The root itself is cast, so a root that is not a ConstraintLayout throws
                    // ClassCastException here even when all three children exist.
                    return new EmptyListBinding((ConstraintLayout) rootView2, recyclerView2, textView, progressBar2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static EmptyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static EmptyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_list, parent, false);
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
