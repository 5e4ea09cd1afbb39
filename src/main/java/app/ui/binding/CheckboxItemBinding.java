package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The gift card header row of the payment step (PaymentListAdapter): its checkbox; a subclass passes it in.
 */
public abstract class CheckboxItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkbox;

    protected CheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.CheckBox checkbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
    }
}
