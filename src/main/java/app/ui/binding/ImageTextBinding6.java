/*
 * Declares a row binding with a container, a Fresco image view, a title and a subtitle. A
 * subclass's constructor call fixes each of them once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding6 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    /**
     * titleText and subtitleText share a type, so a subclass call that swaps them still compiles
     * and shows each text in the other's place.
     */
    protected ImageTextBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.facebook.drawee.view.SimpleDraweeView imageView
        , TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
