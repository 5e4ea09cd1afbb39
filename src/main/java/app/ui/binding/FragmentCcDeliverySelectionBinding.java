/*
 * Pulls the two option views and the continue button out of fragment_cc_delivery_selection and
 * passes them to FragmentMethodSelectBinding. The root LinearLayout stays in slot 0 and gets
 * tagged with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * Binds fragment_cc_delivery_selection: slot 0 is the root, the views with ids take the slots after it.
 */
public class FragmentCcDeliverySelectionBinding extends FragmentMethodSelectBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tryOnOption, 1);
        viewIdMap.put(R.id.pickUpOption, 2);
        viewIdMap.put(R.id.continueButton, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentCcDeliverySelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Size 4 is the root plus tryOnOption, pickUpOption and continueButton in slots 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private FragmentCcDeliverySelectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The options are cast only to View, so any view type in the layout fits those slots. Slot
        // 3 must be an HBButton, or the cast throws ClassCastException.
        super(bindingComponent, view, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (com.brisadex.brisadex.common.view.HBButton) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
