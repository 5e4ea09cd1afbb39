/*
 * Holds the views of a detail card as public final fields: a ConstraintLayout root, a LinearLayout
 * container, title and subtitle text, a divider and an overlay view. A subclass's constructor
 * arguments fill them after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CardDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View overlay;

    /**
     * Views arrive root first, then container, title, subtitle, divider and overlay; subclasses
     * must follow this order, not the order the fields are declared in.
     */
    protected CardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout, LinearLayout container,
            TextView title, TextView subtitle, View divider, View overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.container = container;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.divider = divider;
        this.overlay = overlay;
    }
}
