/*
 * Abstract holder for the icon, message and action button of the add-to-basket result view. A
 * subclass resolves the three views and passes them in constructor order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The views of the add-to-basket result snackbar (view_snackbar_add_to_basket) that
 * AddToBasketResultDialog fills: icon, message and the action button.
 */
public abstract class DialogAddToBasketResultBinding extends RootOnlyBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button button;

    protected DialogAddToBasketResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView icon, TextView message, Button button) {
        // localFieldCount is passed straight through to RootOnlyBinding.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.message = message;
        this.button = button;
    }
}
