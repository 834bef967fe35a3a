/*
 * Binds the rich_text layout, a RelativeLayout with a RichText view and a frame container, to
 * typed fields; inflate creates the tree and bind resolves both children before building the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ornach.richtext.RichText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RichTextBinding implements ViewBinding {
    /**
     * Holds the view with id fragment_container, while richText holds the view with id
     * first_label.
     */
    public final FrameLayout contentFrame;
    public final RichText richText;
    private final RelativeLayout rootView;

    private RichTextBinding(RelativeLayout rootView2, RichText richText2, FrameLayout contentFrame2) {
        this.rootView = rootView2;
        this.richText = richText2;
        this.contentFrame = contentFrame2;
    }

    public static RichTextBinding bind(View rootView2) {
        // i is set before each lookup, so if first_label is missing, the error names first_label
        // and the frame is never searched.
        int i = R.id.first_label;
        RichText richText2 = (RichText) ViewBindings.findChildViewById(rootView2, i);
        if (richText2 != null) {
            i = R.id.fragment_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView2, i);
            if (frameLayout != null) {
                // The root cast to RelativeLayout fails with ClassCastException for any other root
                // type.
                return new RichTextBinding((RelativeLayout) rootView2, richText2, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    public static RichTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static RichTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rich_text, parent, false);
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
