/*
 * Resolves theme attributes to colors through Material's attribute lookup, and blends colors with
 * AndroidX ColorUtils. resolveColorOrNull gives a color or null, and resolveColorOrDefault and its
 * view form build on it to fall back to a default. The blend methods scale the overlay's alpha by
 * a ratio and composite the result over the base. All methods are static.
 */
package app.theme;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Color helpers that resolve theme attributes and blend colors.
 */
public abstract class ThemeColors {

    /**
     * Scales the existing alpha rather than replacing it. A color with alpha 128 and an alpha of
     * 128 gives 128*128/255 = 64 by integer division.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int resolveColorOrDefault(
            Context context,
            int attribute,
            int defaultValue
    ) {
        Integer color = resolveColorOrNull(context, attribute);
        return color != null ? color : defaultValue;
    }

    public static int resolveColorByName(
            Context context,
            int attribute,
            String typeName
    ) {
        return MaterialColors.getColor(context, attribute, typeName);
    }

    public static int resolveViewColor(View view, int attribute) {
        return MaterialColors.getColor(view, attribute);
    }

    public static int resolveViewColorOrDefault(
            View view,
            int attribute,
            int defaultValue
    ) {
        return resolveColorOrDefault(view.getContext(), attribute, defaultValue);
    }

    /**
     * Returns null when the theme does not define the attribute, so callers can choose their own
     * fallback.
     */
    public static Integer resolveColorOrNull(Context context, int attribute) {
        TypedValue value = MaterialAttributes.resolve(context, attribute);
        return value != null ? resolveColorValue(context, value) : null;
    }

    public static ColorStateList resolveColorStateList(Context context, int attribute) {
        TypedValue value = MaterialAttributes.resolve(context, attribute);
        if (value == null) {
            return null;
        }
        // A resource reference takes priority over inline data, so an attribute that points at a
        // color selector yields that selector's state list.
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        // An inline value of 0 is treated as absent, so a fully transparent black value gives null
        // here.
        if (value.data != 0) {
            return ColorStateList.valueOf(value.data);
        }
        return null;
    }

    /**
     * Transparent counts as not light, whatever its luminance. Any other color counts as light
     * when its relative luminance is above 0.5; white, for example, is 1.0.
     */
    public static boolean isLightColor(int color) {
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int compositeColors(int base, int overlay) {
        // ColorUtils takes the foreground first, so the arguments are swapped to keep the
        // base-then-overlay order for callers.
        return ColorUtils.compositeColors(overlay, base);
    }

    public static int blendColors(int base, int overlay, float overlayRatio) {
        // The overlay's own alpha is scaled by the ratio. An opaque overlay (255) with ratio 0.4
        // gets alpha round(102.0) = 102 before compositing.
        int overlayWithRatio = ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * overlayRatio));
        return compositeColors(base, overlayWithRatio);
    }

    public static int blendViewColors(
            View view,
            int baseAttr,
            int overlayAttr,
            float overlayRatio
    ) {
        return blendColors(resolveViewColor(view, baseAttr), resolveViewColor(view, overlayAttr), overlayRatio);
    }

    /**
     * A resource id is looked up through the context; otherwise the data field holds the color
     * itself.
     */
    private static int resolveColorValue(Context context, TypedValue value) {
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
