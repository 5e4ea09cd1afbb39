/*
 * Declares the view references for a card: an action button, an image, a title and a subtitle
 * inside a ConstraintLayout container. All are public final fields, filled once through the
 * protected constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonCardBindingBase extends ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton actionButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView image;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

        protected ButtonCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.brisadex.brisadex.common.view.HBButton actionButton
            , androidx.constraintlayout.widget.ConstraintLayout container
            , com.facebook.drawee.view.SimpleDraweeView image
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
        ) {
            // The ViewDataBinding constructor runs first with the root and the count of observable
            // fields, then each view argument is stored unchanged. Callers must supply real views
            // to honour the @NonNull fields.
            super(_bindingComponent, _root, _localFieldCount);
            this.actionButton = actionButton;
            this.container = container;
            this.image = image;
            this.titleText = titleText;
            this.subtitleText = subtitleText;

        }

        
}
