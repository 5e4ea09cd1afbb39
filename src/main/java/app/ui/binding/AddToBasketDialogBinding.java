/*
 * Keeps the add-to-basket dialog's three buttons as final fields. The protected constructor passes
 * the component, root and observed-field count to ViewDataBinding, then stores the buttons in
 * argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the add-to-basket dialog's buttons (AddToBasketDialogFragment); a subclass passes them in.
 */
public abstract class AddToBasketDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button goToBasketButton;
    @NonNull
    public final Button keepShoppingButton;
    @NonNull
    public final ImageButton closeButton;

    /**
     * The two Buttons share a type, so swapping them still compiles and puts go-to-basket in the
     * keep-shopping field.
     */
    protected AddToBasketDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button goToBasketButton, Button keepShoppingButton, ImageButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goToBasketButton = goToBasketButton;
        this.keepShoppingButton = keepShoppingButton;
        this.closeButton = closeButton;
    }
}
