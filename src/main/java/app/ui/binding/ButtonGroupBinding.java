/*
 * Maps the brand-selector layout into a BrandSwitchBinding. mapBindings fills a four-slot array
 * from the three ids, and the private constructor casts slots 1 to 3 to MaterialButtons in
 * hugoButton, bossButton, allBrandsButton order. Slot 0, a FrameLayout, is kept as the root, and
 * rebind handling is left to the inherited methods.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * Binds view_brand_selector: slot 0 is the root, the views with ids take the slots after it.
 */
public class ButtonGroupBinding extends BrandSwitchBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.hugoButton, 1);
        viewIdMap.put(R.id.bossButton, 2);
        viewIdMap.put(R.id.allBrandsButton, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ButtonGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root plus three buttons; the indices must match the casts below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private ButtonGroupBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // This is the inherited invalidateAll, since this class overrides none of the rebind
        // methods.
        invalidateAll();
    }
}
