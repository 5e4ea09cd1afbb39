/*
 * Abstract binding for a ConstraintLayout screen with a Guideline, an icon and three text views.
 * It only stores the views a subclass hands in, as public final fields, and adds no binding logic
 * of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidedBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;
    public final Guideline guideline;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView footerText;

    /**
     * titleText, bodyText and footerText are all TextViews, so only their order here tells them
     * apart.
     */
    protected GuidedBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , Guideline guideline
        , ImageView iconImage
        , android.widget.TextView titleText
        , android.widget.TextView bodyText
        , android.widget.TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

}
