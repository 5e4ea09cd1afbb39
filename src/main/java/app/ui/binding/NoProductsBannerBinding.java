package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of view_no_products_banner (banner shown when a list has no products) as the layouts that include it hold it; no code reads its views by name.
 */
public abstract class NoProductsBannerBinding extends ViewDataBinding {

    protected NoProductsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
