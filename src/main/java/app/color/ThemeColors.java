/*
 * Resolves theme attributes to colors and combines colors. Each resolved TypedValue holds either a
 * color resource id, loaded through ContextCompat, or an inline color in data, and
 * resolveTypedValueColor picks between the two. The OrThrow lookups have no fallback, while
 * getThemeColor and getViewColorOrDefault return the caller's default.
 */
package app.color;

import com.google.android.material.resources.MaterialAttributes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeColors {

    /**
     * Scales the color's own alpha by alpha/255 using integer division: parent alpha 128 and alpha
     * 128 give 16384/255 = 64.
     */
    public static int compositeAlpha(int parentColor, int alpha) {
        return ColorUtils.setAlphaComponent(parentColor, (alpha * Color.alpha(parentColor)) / 255);
    }

    public static int getThemeColor(Context context, int attribute, int defaultValue) {
        Integer resolved = resolveThemeColor(context, attribute);
        return resolved != null ? resolved : defaultValue;
    }

    public static int getColorFromResourceName(Context context, int attribute, String qualifier) {
        return resolveTypedValueColor(context, MaterialAttributes.resolveTypedValueOrThrow(context, attribute, qualifier));
    }

    public static int getViewColor(View view, int attribute) {
        return resolveTypedValueColor(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attribute));
    }

    public static int getViewColorOrDefault(View view, int attribute, int defaultValue) {
        return getThemeColor(view.getContext(), attribute, defaultValue);
    }

    public static Integer resolveThemeColor(Context context, int attribute) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attribute);
        // Null when the attribute is not defined in the theme, which getThemeColor turns into the
        // caller's default.
        return typedValue != null ? resolveTypedValueColor(context, typedValue) : null;
    }

    public static ColorStateList resolveColorStateList(Context context, int attribute) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attribute);
        if (typedValue == null) {
            return null;
        }
        // A resource id wins; otherwise non-zero inline data becomes a one-color list, and data 0
        // gives null.
        return typedValue.resourceId != 0 ? ContextCompat.getColorStateList(context, typedValue.resourceId) : typedValue.data != 0 ? ColorStateList.valueOf(typedValue.data) : null;
    }

    public static boolean isLight(int color) {
        // Color 0 is never light; any other color must have luminance above 0.5, so white (1.0) is
        // light and grey 0xFF808080 (about 0.22) is not.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    /**
     * Returns backgroundColor drawn on top of parentColor, because ColorUtils takes the top color
     * first.
     */
    public static int compositeColors(int parentColor, int backgroundColor) {
        // backgroundColor goes first to ColorUtils. Keep this order when editing.
        return ColorUtils.compositeColors(backgroundColor, parentColor);
    }

    public static int blendWithAlpha(int parentColor, int backgroundColor, float alphaFactor) {
        // The top color's alpha is scaled and rounded, so alpha 255 with factor 0.5 gives 128;
        // setAlphaComponent rejects a result outside 0..255.
        return compositeColors(parentColor, ColorUtils.setAlphaComponent(backgroundColor, Math.round(Color.alpha(backgroundColor) * alphaFactor)));
    }

    public static int blendViewColors(View view, int parentAttribute, int backgroundAttribute, float alphaFactor) {
        return blendWithAlpha(getViewColor(view, parentAttribute), getViewColor(view, backgroundAttribute), alphaFactor);
    }

    private static int resolveTypedValueColor(Context context, TypedValue typedValue) {
        return typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data;
    }
}
