/*
 * Wraps a Context in a theme overlay read from a view's attributes. createThemedContext reads
 * materialThemeOverlay through the given default style attribute and resource. When that overlay
 * is set and differs from the theme the context already wraps, it builds a ContextThemeWrapper on
 * it, then applies any android:theme or app:theme from the same attributes on top with force set,
 * so those values override the overlay's. Otherwise it returns the original context unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlayHelper {

    private static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] styleAttrs = new int[]{R.attr.materialThemeOverlay};

    private static int resolveThemeOverlay(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeAttr = a.getResourceId(0, 0);
        int themeOverlayAttr = a.getResourceId(1, 0);
        a.recycle();

        // android:theme wins over app:theme, and a result of 0 means neither attribute was given.
        if (themeAttr != 0) {
            return themeAttr;
        }
        return themeOverlayAttr;
    }

    private static int resolveStyleAttr(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        return themeOverlayId;
    }

    public static Context createThemedContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final int themeOverlayId = resolveStyleAttr(context, attrs, defStyleAttr, defStyleRes);
        // Skipping an equal overlay avoids wrapping a context again in the theme it already has.
        final boolean isThemeOverlayEquivalent =
                (context instanceof ContextThemeWrapper)
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        if (themeOverlayId != 0 && !isThemeOverlayEquivalent) {
            Context themedContext = new ContextThemeWrapper(context, themeOverlayId);
            // The theme attributes are read from the original context, not the wrapper.
            final int contextThemeOverlayId = resolveThemeOverlay(context, attrs);
            if (contextThemeOverlayId != 0) {
                themedContext.getTheme().applyStyle(contextThemeOverlayId, true);
            }
            return themedContext;
        }

        return context;
    }
}
