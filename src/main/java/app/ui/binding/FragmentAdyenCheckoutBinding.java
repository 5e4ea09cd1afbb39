/*
 * Finds the Adyen component view and the pay button in the inflated fragment_adyen_checkout tree
 * by id and hands them to AdyenPaymentBinding, keeping the LinearLayout root in slot 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.adyen.checkout.ui.core.AdyenComponentView;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.HBButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_adyen_checkout, the Adyen card payment screen.
 */
public class FragmentAdyenCheckoutBinding extends AdyenPaymentBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.paymentView, 1);
        viewIdMap.put(R.id.button, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentAdyenCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Size 3 is the root slot plus two id slots, with paymentView in slot 1 and button in slot
        // 2, matching the casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private FragmentAdyenCheckoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AdyenComponentView) bindings[1], (HBButton) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and schedules the first rebind once the root is tagged.
        invalidateAll();
    }
}
