/*
 * Maps the all-thresholds-reached loyalty view into a ButtonImageTextBinding. mapBindings returns
 * a six-slot array; slots 1 to 5 are cast to the button, the icon, the container and two texts,
 * and slot 0 is kept as the FrameLayout root. A single dirty flag tracks rebind requests, and
 * executeBindings clears it without changing any view.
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
 * Binds view_loyalty_active_promotion_all_thresholds_reached: icon, texts and the vouchers button.
 */
public class ButtonImageTextBinding2 extends ButtonImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.button, 1);
        viewIdMap.put(R.id.icon, 2);
        viewIdMap.put(R.id.container, 3);
        viewIdMap.put(R.id.titleText, 4);
        viewIdMap.put(R.id.descriptionText, 5);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Declared as -1 (all bits set), but the constructor's invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    public ButtonImageTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: the root plus the five mapped ids, whose numbers must match the casts in the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ButtonImageTextBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (com.brisadex.brisadex.common.view.HBButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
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
        // Accepts any id and keeps nothing, since there are no variables to bind.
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
