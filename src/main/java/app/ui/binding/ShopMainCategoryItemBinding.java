/*
 * Abstract holder for one Shop tab main category header, shaped like the category row:
 * RootOnlyBinding gets the root and handles rebinding, and the title TextView is stored as given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * One main category header of the Shop tab (view_shop_main_category_item).
 */
public abstract class ShopMainCategoryItemBinding extends RootOnlyBinding {
    @NonNull
    public final android.widget.TextView title;

    protected ShopMainCategoryItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
}
