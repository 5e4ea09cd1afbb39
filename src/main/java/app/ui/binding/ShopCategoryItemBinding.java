/*
 * Abstract holder for one Shop tab category row: RootOnlyBinding gets the root and supplies the
 * no-variable binding behaviour, and the title TextView is stored as given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * One category row of the Shop tab (view_shop_category_item).
 */
public abstract class ShopCategoryItemBinding extends RootOnlyBinding {
    @NonNull
    public final android.widget.TextView title;

    protected ShopCategoryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
}
