/*
 * Holds the chip layout's root and its single text view, which a subclass passes in through the
 * constructor and the base binding keeps.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import app.ui.binding.RootOnlyBinding;

/**
 * One size chip of the filter drawer's size group (ProductListFilterDrawerFragment).
 */
public abstract class SizeChipBinding extends RootOnlyBinding {
    @NonNull
    public final android.widget.TextView text;

    protected SizeChipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView text
    ) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
