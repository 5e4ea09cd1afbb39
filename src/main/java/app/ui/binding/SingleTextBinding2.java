/*
 * Holds the one TextView of a selected-value chip. A subclass constructor supplies it together
 * with the root and field count, and the root and count go unchanged to RootOnlyBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import app.ui.binding.RootOnlyBinding;

/**
 * One chip of the filter drawer's selected values (ProductListFilterDrawerFragment).
 */
public abstract class SingleTextBinding2 extends RootOnlyBinding {
    @NonNull
    public final android.widget.TextView text;

    /**
     * localFieldCount is the number of observable fields the subclass watches; it is forwarded as
     * given.
     */
    protected SingleTextBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
