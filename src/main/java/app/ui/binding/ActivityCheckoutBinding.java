/*
 * Builds the checkout screen binding from an inflated view. mapBindings walks the tree once and
 * returns an eight-slot array. The private constructor casts the slots and hands them to
 * CheckoutBinding, then clears the root's tag, records this binding on the view and asks for a
 * first bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_checkout, the checkout screen (BaseCheckoutActivity).
 */
public class ActivityCheckoutBinding extends CheckoutBinding {
    /**
     * With no included layouts, mapBindings collects only the root and the ids listed in
     * viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tabContainer, 1);
        viewIdMap.put(R.id.progressBar, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.addressStep, 4);
        viewIdMap.put(R.id.deliveryStep, 5);
        viewIdMap.put(R.id.paymentStep, 6);
        viewIdMap.put(R.id.summaryStep, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The slot count 8 must exceed the highest index in viewIdMap, which is 7. A new id put at
        // slot 8 needs this raised to 9, because the array has only 8 places.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    private ActivityCheckoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 7 are passed in map order. The toolbar is cast to its own class, while the
        // four step views go as plain Views.
        super(bindingComponent, view, 0, (View) bindings[1], (View) bindings[2], (AccessibleCenteredToolbar) bindings[3],
                (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag drops the marker left on the root at inflation. setRootTag then stores
        // this binding on the view so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
