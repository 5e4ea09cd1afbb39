package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * The views MaterialButtonBinding hands over (view_product_detail_find_and_contact: the contact and find-in-store
 * buttons of the product detail page and the divider between them), in the order of its constructor.
 */
public abstract class MaterialButtonsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton rightButton;
    @NonNull
    public final MaterialButton leftButton;
    @NonNull
    public final View divider;

    protected MaterialButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton rightButton
        , MaterialButton leftButton
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rightButton = rightButton;
        this.leftButton = leftButton;
        this.divider = divider;
    }
}
