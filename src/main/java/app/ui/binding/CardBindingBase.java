/*
 * Declares the card's two ConstraintLayout containers, its image, and its title, subtitle and
 * price text views as public final fields. The subclass fills them once through the protected
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout secondContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView image;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView priceText;

        /**
         * The parameter order puts subtitleText before titleText, so callers must pass the views
         * in that order. Swapping them still compiles, since both are TextViews, but wires each
         * field to the other view.
         */
        protected CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout firstContainer
            , androidx.constraintlayout.widget.ConstraintLayout secondContainer
            , com.facebook.drawee.view.SimpleDraweeView image
            , android.widget.TextView subtitleText
            , android.widget.TextView titleText
            , android.widget.TextView priceText
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.firstContainer = firstContainer;
            this.secondContainer = secondContainer;
            this.image = image;
            this.subtitleText = subtitleText;
            this.titleText = titleText;
            this.priceText = priceText;
        }
}
