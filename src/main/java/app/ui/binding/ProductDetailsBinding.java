/*
 * Binds a list item layout with a LinearLayout root. mapBindings gathers eight views with ids into
 * a nine-slot array, and the private constructor casts slots 1 to 8 into ActionFlexBinding: an
 * action button, a container, a tags flexbox, two row layouts and three texts. Nothing is
 * data-bound, so rebinding only moves dirtyFlags between 0x1, set by invalidateAll, and 0, set by
 * executeBindings. hasPendingBindings reports whether it is non-zero.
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
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brisadex.brisadex.common.view.HBButton;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds view_account_order_item: hands the views the screen reads to ActionFlexBinding, by id.
 */
public class ProductDetailsBinding extends ActionFlexBinding {
    /**
     * With no included layouts, only the root and the ids below are collected.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // Each value is the bindings[] slot the constructor reads for that id. Keep the two lists
        // in step when adding or moving a view.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.actionButton, 1);
        viewIdMap.put(R.id.container, 2);
        viewIdMap.put(R.id.tagsLayout, 3);
        viewIdMap.put(R.id.firstRow, 4);
        viewIdMap.put(R.id.secondRow, 5);
        viewIdMap.put(R.id.title, 6);
        viewIdMap.put(R.id.subtitle, 7);
        viewIdMap.put(R.id.price, 8);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ProductDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count is 9: the root in slot 0 plus the eight ids numbered 1 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    private ProductDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 4 and 5 are both LinearLayouts and slots 6 to 8 are all TextViews, so order alone
        // separates the two rows and the title, subtitle and price.
        super(bindingComponent, view, 0
            , (com.brisadex.brisadex.common.view.HBButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has placed it in slot 0.
        this.rootLayout.setTag(null);
        // Records this binding on the root so it can be found from the view.
        setRootTag(view);
        // Sets dirtyFlags to 0x1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is locked so it stays consistent with hasPendingBindings and executeBindings
        // on other threads.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings has run after the last invalidateAll.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables. Every id is reported as handled, and the value is
        // ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is all a rebind does.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * This is initialised right after super() returns, before the constructor body, so the
     * constructor's invalidateAll call still leaves 0x1 in place.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
