package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The views of one product flag (view_product_tag) that ProductFlags fills: the tinted container,
 * its label and the optional icon.
 */
public abstract class ProductFlagBinding extends RootOnlyBinding {
    @NonNull
    public final View container;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon;

    protected ProductFlagBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View container, TextView label, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
        this.icon = icon;
    }
}
