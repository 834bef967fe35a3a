package app.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import v3.k_2;

/**
 * Resolves the insets around a dialog background, in pixels, as left, top, right, bottom.
 */
public abstract class DialogInsets {
    public static Rect resolveInsets(Context context, int i, int i2) {
        TypedArray typedArray = com.google.android.material.internal.k_2.i(context, null, k_2.s2, i, i2);
        // Each side falls back to a dimension resource when the style leaves that side unset.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(k_2.v2, context.getResources().getDimensionPixelSize(v3.c_2.S));
        int dimensionPixelSize2 = typedArray.getDimensionPixelSize(k_2.w2, context.getResources().getDimensionPixelSize(v3.c_2.T));
        int dimensionPixelSize3 = typedArray.getDimensionPixelSize(k_2.u2, context.getResources().getDimensionPixelSize(v3.c_2.R));
        int dimensionPixelSize4 = typedArray.getDimensionPixelSize(k_2.t2, context.getResources().getDimensionPixelSize(v3.c_2.Q));
        typedArray.recycle();
        // Right-to-left layouts swap the start and end insets
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            int temp = dimensionPixelSize3;
            dimensionPixelSize3 = dimensionPixelSize;
            dimensionPixelSize = temp;
        }
        // After any swap, left and right hold physical sides, ready for insetDrawable.
        return new Rect(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
    }

    public static InsetDrawable insetDrawable(Drawable drawable, Rect rect) {
        // The rect's values are read once here, so later changes to it do not move the drawable.
        return new InsetDrawable(drawable, rect.left, rect.top, rect.right, rect.bottom);
    }
}
