/*
 * Stores the single text view a subclass passes in as a public final field, handing the remaining
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ViewLoyaltyNoVouchersListItemBinding hands over: the no-vouchers text.
 */
public abstract class ImageLabelBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView labelText;

    protected ImageLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }
}
