/*
 * Holds the views of a card as public final fields: title, subtitle and price text, two
 * LinearLayout rows, a flexbox of tags, an action button and a ConstraintLayout container. A
 * concrete subclass looks the views up and passes them to the constructor. The constructor runs
 * ViewDataBinding's setup and then stores each view for callers to use directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ActionFlexBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton actionButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagsLayout;

    /**
     * Parameter order differs from field order: the two rows come before title, subtitle and
     * price, so callers must follow this signature rather than the field list.
     */
    protected ActionFlexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.brisadex.brisadex.common.view.HBButton actionButton, androidx.constraintlayout.widget.ConstraintLayout container, com.google.android.flexbox.FlexboxLayout tagsLayout,
            LinearLayout firstRow, LinearLayout secondRow, TextView title, TextView subtitle, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.tagsLayout = tagsLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.priceText = price;
    }
}
