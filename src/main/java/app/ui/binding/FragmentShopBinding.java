/*
 * Declares the Shop tab's single view, the category RecyclerView, which a subclass supplies and
 * the protected constructor stores after handing the binding component, root and field count to
 * RootOnlyBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The Shop tab (fragment_shop): the list of main categories and their categories.
 */
public abstract class FragmentShopBinding extends RootOnlyBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryList;

    protected FragmentShopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView categoryList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.categoryList = categoryList;
    }
}
