/*
 * AlertDialog.Builder that gives its dialogs a Material surface background. The constructor wraps
 * the context in the Material dialog theme overlay, resolves insets through DialogInsets, and
 * builds a MaterialShapeDrawable. That drawable is filled with the style's background tint, or
 * colorSurface if none is set, and on API 28 and later is rounded by the platform
 * dialogCornerRadius. create() then gives the drawable the decor view's elevation, installs it as
 * the inset window background, and attaches an InsetDialogOnTouchListener with the same insets.
 * The setter overrides only narrow the return type so chained calls keep this class.
 */
package app.ui.dialog;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.google.android.material.dialog.InsetDialogOnTouchListener;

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
import androidx.core.view.ViewCompat;

public class RoundedAlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Paired with THEME_ATTR in every styled lookup here, so the insets, tint and shape all
     * resolve from the same style.
     */
    private static final int DEFAULT_STYLE_RES = R.style.MaterialAlertDialog_MaterialComponents;
    /**
     * Theme attribute whose resource, when the caller's theme sets one, is layered over the
     * Material overlay.
     */
    private static final int OVERLAY_ATTR = R.attr.materialAlertDialogTheme;

    /**
     * Passes themeResId 0, which makes resolveThemeRes fall back to the overlay theme named by the
     * context.
     */
    public RoundedAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    private static Context createThemedContext(Context context) {
        int iResolveOverlayTheme = resolveOverlayTheme(context);
        Context themedContext = MaterialThemeOverlay.wrap(context, null, THEME_ATTR, DEFAULT_STYLE_RES);
        // Wraps first with the Material overlay, then, if the theme names a dialog theme, wraps
        // again so that theme's values take precedence.
        return iResolveOverlayTheme == 0 ? themedContext : new ContextThemeWrapper(themedContext, iResolveOverlayTheme);
    }

    private static int resolveOverlayTheme(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, OVERLAY_ATTR);
        // 0 means the attribute is not set, and callers read it as "no overlay theme".
        return typedValue == null ? 0 : typedValue.data;
    }

    private static int resolveThemeRes(Context context, int themeResId) {
        // A non-zero themeResId wins; 0 means use the overlay theme, which may itself be 0.
        return themeResId == 0 ? resolveOverlayTheme(context) : themeResId;
    }

    /**
     * Like the other setters below, this only calls the superclass and casts the result, which
     * holds because AlertDialog.Builder setters return the builder itself.
     */
    @Override
    public RoundedAlertDialogBuilder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setAdapter(listAdapter, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder setCancelable(boolean z) {
        return (RoundedAlertDialogBuilder) super.setCancelable(z);
    }

    @Override
    public RoundedAlertDialogBuilder setCustomTitle(View view) {
        return (RoundedAlertDialogBuilder) super.setCustomTitle(view);
    }

    @Override
    public RoundedAlertDialogBuilder setIcon(int i) {
        return (RoundedAlertDialogBuilder) super.setIcon(i);
    }

    @Override
    public RoundedAlertDialogBuilder setIcon(Drawable drawable) {
        return (RoundedAlertDialogBuilder) super.setIcon(drawable);
    }

    /**
     * Same call as setTitle(int) under a separate name; it is not an override.
     */
    public RoundedAlertDialogBuilder setTitleRes(int i) {
        return (RoundedAlertDialogBuilder) super.setTitle(i);
    }

    @Override
    public RoundedAlertDialogBuilder setMessage(CharSequence charSequence) {
        return (RoundedAlertDialogBuilder) super.setMessage(charSequence);
    }

    @Override
    public RoundedAlertDialogBuilder setMultiChoiceItems(CharSequence[] charSequenceArr, boolean[] zArr, DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener) {
        return (RoundedAlertDialogBuilder) super.setMultiChoiceItems(charSequenceArr, zArr, onMultiChoiceClickListener);
    }

    /**
     * Same call as setPositiveButton(int, listener) under a separate name.
     */
    public RoundedAlertDialogBuilder setPositiveButtonRes(int i, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setPositiveButton(i, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder setNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setNegativeButton(charSequence, onClickListener);
    }

    public RoundedAlertDialogBuilder setNegativeButtonRes(int i, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setNegativeButton(i, onClickListener);
    }

    /**
     * Takes the label as text, whereas the Res-named variants take a string resource id.
     */
    public RoundedAlertDialogBuilder setNeutralButtonText(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setNeutralButton(charSequence, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        return (RoundedAlertDialogBuilder) super.setOnKeyListener(onKeyListener);
    }

    @Override
    public RoundedAlertDialogBuilder setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setPositiveButton(i, onClickListener);
    }

    @Override
    public RoundedAlertDialogBuilder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        return (RoundedAlertDialogBuilder) super.setPositiveButton(charSequence, onClickListener);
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
    public RoundedAlertDialogBuilder setTitle(int i) {
        return (RoundedAlertDialogBuilder) super.setTitle(i);
    }

    @Override
    public RoundedAlertDialogBuilder setTitle(CharSequence charSequence) {
        return (RoundedAlertDialogBuilder) super.setTitle(charSequence);
    }

    @Override
    public RoundedAlertDialogBuilder setView(View view) {
        return (RoundedAlertDialogBuilder) super.setView(view);
    }

    /**
     * Default style attribute used for the overlay wrap, the inset and tint lookups, and the shape
     * drawable.
     */
    private static final int THEME_ATTR = R.attr.alertDialogStyle;
    /**
     * Resolved once from the themed context and reused by create for both the inset background and
     * the touch listener, so the visible margin and the touch margin match.
     */
    private final Rect backgroundInsets;
    private Drawable background;

    public RoundedAlertDialogBuilder(Context context, int themeResId) {
        // super receives the overlay-wrapped context, so getContext below returns the builder's
        // themed context and every later lookup sees the overlay.
        super(createThemedContext(context), resolveThemeRes(context, themeResId));
        Rect rectResolveInsets;
        Context builderContext = getContext();
        Resources.Theme theme = builderContext.getTheme();
        rectResolveInsets = DialogInsets.resolveInsets(builderContext, THEME_ATTR, DEFAULT_STYLE_RES);
        this.backgroundInsets = rectResolveInsets;
        // MaterialColors.getColor throws if colorSurface cannot be resolved, naming this class in
        // the message.
        int iResolveColorByName = MaterialColors.getColor(builderContext, R.attr.colorSurface, getClass().getCanonicalName());
        TypedArray typedArrayObtainStyledAttributes = builderContext.obtainStyledAttributes(null, R.styleable.MaterialAlertDialog, THEME_ATTR, DEFAULT_STYLE_RES);
        // A backgroundTint set on the dialog style replaces colorSurface as the fill.
        int color = typedArrayObtainStyledAttributes.getColor(R.styleable.MaterialAlertDialog_backgroundTint, iResolveColorByName);
        typedArrayObtainStyledAttributes.recycle();
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(builderContext, null, THEME_ATTR, DEFAULT_STYLE_RES);
        // Lets the fill be tinted by elevation where the theme enables that; the elevation itself
        // is only set in create.
        backgroundDrawable.initializeElevationOverlay(builderContext);
        backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
        // dialogCornerRadius is a platform attribute from API 28, so older versions keep the
        // shape's style-defined corners.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // The radius is applied only if the attribute resolved to a dimension and is
            // non-negative; for example, 28dp at density 2.0 gives 56px.
            if (typedValue.type == TypedValue.TYPE_DIMENSION && dimension >= 0.0f) {
                backgroundDrawable.setCornerSize(dimension);
            }
        }
        this.background = backgroundDrawable;
    }

    @Override
    public AlertDialog create() {
        // super.create builds the dialog and its window, which must exist before the background
        // and decor view can be set.
        AlertDialog dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        Drawable drawable = this.background;
        // The instanceof test guards the cast. Matching the decor view's elevation keeps the
        // shadow and the elevation overlay consistent with the window.
        if (drawable instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) drawable).setElevation(ViewCompat.getElevation(decorView));
        }
        // Leaves a transparent margin the size of backgroundInsets around the visible surface.
        window.setBackgroundDrawable(DialogInsets.insetDrawable(this.background, this.backgroundInsets));
        // Uses the same insets, so touches in that transparent margin can be treated as outside
        // the dialog.
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(dialog, this.backgroundInsets));
        return dialog;
    }
}
