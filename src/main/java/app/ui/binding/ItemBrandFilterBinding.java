/*
 * Keeps the name and count texts and the check image of a brand row as public final fields, filled
 * once by a subclass through the constructor in that order; root handling comes from
 * RootOnlyBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * One brand row of the product list's brand selector (ProductListFragment).
 */
public abstract class ItemBrandFilterBinding extends RootOnlyBinding {
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView count;
    @NonNull
    public final android.widget.ImageView check;

    protected ItemBrandFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView name
            , android.widget.TextView count
            , android.widget.ImageView check
    ) {
        super(bindingComponent, root, localFieldCount);
        this.name = name;
        this.count = count;
        this.check = check;
    }
}
