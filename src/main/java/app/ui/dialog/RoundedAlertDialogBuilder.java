package app.ui.dialog;

import N3.g_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.a0_2;

import v3.j_2;
import v3.k_2;

/**
 * AlertDialog.Builder that paints its own rounded, inset background. The overrides narrow the
 * return types so that chained calls keep this subclass. Each cast relies on the superclass setter
 * returning this builder.
 */
public class RoundedAlertDialogBuilder extends AlertDialog.Builder {
    private static final int DEFAULT_STYLE_RES = j_2.b;
    private static final int OVERLAY_ATTR = v3.a_2.w;

    public RoundedAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    /**
     * The overlay theme is layered on top of the themed context only when one resolves. A result
     * of 0 leaves that context unwrapped.
     */
    private static Context createThemedContext(Context context) {
        int iResolveOverlayTheme = resolveOverlayTheme(context);
        Context themedContext = Q3.a_2.c(context, null, THEME_ATTR, DEFAULT_STYLE_RES);
        return iResolveOverlayTheme == 0 ? themedContext : new ContextThemeWrapper(themedContext, iResolveOverlayTheme);
    }

    private static int resolveOverlayTheme(Context context) {
        TypedValue typedValue = K3.b_2.a(context, OVERLAY_ATTR);
        // A missing attribute yields 0, which callers treat as having no overlay.
        return typedValue == null ? 0 : typedValue.data;
    }

    private static int resolveThemeRes(Context context, int i) {
        // An explicit theme resource wins, and 0 falls back to the overlay.
        return i == 0 ? resolveOverlayTheme(context) : i;
    }

    @Override
    public RoundedAlertDialogBuilder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setAdapter(listAdapter, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder d(boolean z) {
        return (RoundedAlertDialogBuilder) super.d(z);
    }

    @Override
    public RoundedAlertDialogBuilder e(View view) {
        return (RoundedAlertDialogBuilder) super.e(view);
    }

    @Override
    public RoundedAlertDialogBuilder f(int i) {
        return (RoundedAlertDialogBuilder) super.f(i);
    }

    @Override
    public RoundedAlertDialogBuilder g(Drawable drawable) {
        return (RoundedAlertDialogBuilder) super.g(drawable);
    }

    public RoundedAlertDialogBuilder setTitleRes(int i) {
        return (RoundedAlertDialogBuilder) super.h(i);
    }

    @Override
    public RoundedAlertDialogBuilder i(CharSequence charSequence) {
        return (RoundedAlertDialogBuilder) super.i(charSequence);
    }

    @Override
    public RoundedAlertDialogBuilder setMultiChoiceItems(CharSequence[] charSequenceArr, boolean[] zArr, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (RoundedAlertDialogBuilder) super.setMultiChoiceItems(charSequenceArr, zArr, onMultiChoiceClickListener);
    }

    public RoundedAlertDialogBuilder setPositiveButtonRes(int i, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.k(i, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder l(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.l(charSequence, onClickListener);
    }

    public RoundedAlertDialogBuilder setNegativeButtonRes(int i, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.m(i, onClickListener);
    }

    public RoundedAlertDialogBuilder setNeutralButtonText(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.n(charSequence, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        return (RoundedAlertDialogBuilder) super.setOnKeyListener(onKeyListener);
    }

    @Override
    public RoundedAlertDialogBuilder p(int i, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.p(i, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder q(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.q(charSequence, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder setSingleChoiceItems(ListAdapter listAdapter, int i, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setSingleChoiceItems(listAdapter, i, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder setSingleChoiceItems(CharSequence[] charSequenceArr, int i, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setSingleChoiceItems(charSequenceArr, i, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder t(int i) {
        return (RoundedAlertDialogBuilder) super.t(i);
    }

    @Override
    public RoundedAlertDialogBuilder u(CharSequence charSequence) {
        return (RoundedAlertDialogBuilder) super.u(charSequence);
    }

    @Override
    public RoundedAlertDialogBuilder v(View view) {
        return (RoundedAlertDialogBuilder) super.v(view);
    }

    private static final int THEME_ATTR = v3.a_2.a;
    private final Rect backgroundInsets;
    private Drawable background;

    public RoundedAlertDialogBuilder(Context context, int i) {
        // Both super arguments come from static helpers because nothing on the instance may run
        // before super. Both helpers read the caller's context, not the themed one.
        super(createThemedContext(context), resolveThemeRes(context, i));
        Rect rectResolveInsets;
        // From here on the themed context is used, so attributes resolve against the overlay.
        Context builderContext = getContext();
        Resources.Theme theme = builderContext.getTheme();
        rectResolveInsets = DialogInsets.resolveInsets(builderContext, THEME_ATTR, DEFAULT_STYLE_RES);
        this.backgroundInsets = rectResolveInsets;
        int iResolveColorByName = D3.a_2.c(builderContext, v3.a_2.o, getClass().getCanonicalName());
        // The style attribute overrides the fallback colour. The array is recycled straight after
        // the single read.
        TypedArray typedArrayObtainStyledAttributes = builderContext.obtainStyledAttributes(null, k_2.s2, THEME_ATTR, DEFAULT_STYLE_RES);
        int color = typedArrayObtainStyledAttributes.getColor(k_2.x2, iResolveColorByName);
        typedArrayObtainStyledAttributes.recycle();
        g_2 backgroundDrawable = new g_2(builderContext, null, THEME_ATTR, DEFAULT_STYLE_RES);
        backgroundDrawable.L(builderContext);
        backgroundDrawable.W(ColorStateList.valueOf(color));
        // The platform dialog corner radius is only read from API 28 on. It is applied only when
        // it resolves to a dimension (type 5) and is not negative, so a missing value keeps the
        // drawable's own shape.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            if (typedValue.type == 5 && dimension >= 0.0f) {
                backgroundDrawable.T(dimension);
            }
        }
        this.background = backgroundDrawable;
    }

    @Override
    public AlertDialog a() {
        // The background has to be replaced after super builds the dialog, because only then do
        // the window and decor view exist.
        AlertDialog dialog = super.a();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        Drawable drawable = this.background;
        // This applies only while the background is still the drawable type built in the
        // constructor.
        if (drawable instanceof g_2) {
            ((g_2) drawable).V(a0_2.w(decorView));
        }
        window.setBackgroundDrawable(DialogInsets.insetDrawable(this.background, this.backgroundInsets));
        // The touch listener gets the same insets as the drawable, so its bounds match what is
        // painted.
        decorView.setOnTouchListener(new DialogInsetTouchListener(dialog, this.backgroundInsets));
        return dialog;
    }
}
