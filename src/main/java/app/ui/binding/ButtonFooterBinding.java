/*
 * Declares the typed view fields of a footer row (a button, a divider view, a container and a
 * title). A subclass finds these views and passes them to the constructor once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonFooterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    /**
     * Stores the views in argument order. The fields are final, so each one keeps the view it was
     * given for the whole life of the binding.
     */
    protected ButtonFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.view.View divider
        , androidx.constraintlayout.widget.ConstraintLayout container
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
    }
}
