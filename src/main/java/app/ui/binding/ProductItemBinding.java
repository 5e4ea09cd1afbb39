/*
 * Builds the binding for a layout whose root is a FrameLayout. mapBindings walks the view tree
 * once, and the private constructor passes slots 1 to 10 to the parent while keeping slot 0 as the
 * root. The only state is dirtyFlags, guarded by the binding's own monitor: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without touching any view, since the
 * binding declares no variables.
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
 * Binds view_loyalty_no_active_promotion: header image, greeting, welcome text and the no-promotion texts.
 */
public class ProductItemBinding extends ImageFooterBinding {
    /**
     * Null means the layout has no included layouts to bind, so mapBindings fills only the root
     * and the ids listed below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Each number is the slot mapBindings fills for that id, and the constructor casts that
        // same slot. Changing one therefore means changing both; for example, footer at 4 becomes
        // the fourth view argument.
        viewIdMap.put(R.id.container, 1);
        viewIdMap.put(R.id.icon, 2);
        viewIdMap.put(R.id.contentLayout, 3);
        viewIdMap.put(R.id.footer, 4);
        viewIdMap.put(R.id.imageView, 5);
        viewIdMap.put(R.id.titleText, 6);
        viewIdMap.put(R.id.subtitleText, 7);
        viewIdMap.put(R.id.priceText, 8);
        viewIdMap.put(R.id.badgeText, 9);
        viewIdMap.put(R.id.divider, 10);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1, so a new
     * binding reports a pending rebind.
     */
    private long dirtyFlags = -1L;

    public ProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 11 covers the root slot plus the ten ids above, giving the array indexes 0 to 10 that
        // the casts use.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the plain tag the layout gave the root, which mapBindings read while mapping;
        // setRootTag then links the view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as accepted even though nothing is stored, since no variable feeds
        // executeBindings.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
