// Stand-in for the evdedex messaging SDK's view styler (no registry serves the SDK): applies colour and dimension resources to views.
package styling;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class ViewStyler {
    private ViewStyler() {
    }

    private static int color(View view, int colorRes) {
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    /** A rounded background of the view's current fill colour with a stroke of the colour and width given. */
    public static void setBorder(View view, int colorRes, int widthRes) {
        if (view == null) return;
        GradientDrawable shape = shapeOf(view);
        shape.setStroke(view.getResources().getDimensionPixelSize(widthRes), color(view, colorRes));
        view.setBackground(shape);
    }

    public static void setBackgroundColor(View view, int colorRes) {
        if (view == null) return;
        GradientDrawable shape = shapeOf(view);
        shape.setColor(color(view, colorRes));
        view.setBackground(shape);
    }

    private static GradientDrawable shapeOf(View view) {
        Drawable current = view.getBackground();
        return current instanceof GradientDrawable ? (GradientDrawable) current : new GradientDrawable();
    }

    public static void setTextColor(TextView view, int colorRes) {
        if (view != null) view.setTextColor(color(view, colorRes));
    }

    public static void setLinkColor(TextView view, int colorRes) {
        if (view != null) view.setLinkTextColor(color(view, colorRes));
    }

    public static void setLinkTextColor(TextView view, int colorRes) {
        setLinkColor(view, colorRes);
    }

    public static void applyBorder(View view, int colorRes, int widthRes) {
        setBorder(view, colorRes, widthRes);
    }

    public static void applyBackground(View view, int colorRes) {
        setBackgroundColor(view, colorRes);
    }

    public static void applyTextColor(TextView view, int colorRes) {
        setTextColor(view, colorRes);
    }

    public static void applyLinkColor(TextView view, int colorRes) {
        setLinkColor(view, colorRes);
    }

    public static void applyHintColor(TextView view, int colorRes) {
        if (view != null) view.setHintTextColor(color(view, colorRes));
    }

    /** Tints an image's drawable, or any other view's background. */
    public static void applyTint(View view, int colorRes) {
        if (view == null) return;
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color(view, colorRes));
        } else {
            view.setBackgroundTintList(ColorStateList.valueOf(color(view, colorRes)));
        }
    }
}
