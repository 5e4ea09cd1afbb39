package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The first, empty row of the payment step's list (PaymentListAdapter); it reads no views.
 */
public abstract class EmptyItemBinding extends RootOnlyBinding {

    protected EmptyItemBinding(DataBindingComponent bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
