/*
 * Maps view_loyalty_withdraw_participation's root and its single text view into two slots and
 * passes the text view to TextBinding4. Without variables, the dirty flag only records whether the
 * empty pass has run: the constructor's invalidateAll sets it to 1 and schedules a pass, and
 * executeBindings puts it back to 0.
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
 * Binds view_loyalty_withdraw_participation: the withdraw text.
 */
public class TextBinding5 extends TextBinding4 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 must stay below the count of 2 given to mapBindings in the constructor.
        viewIdMap.put(R.id.textView, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * All bits are set at first, then replaced by 1 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TextBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private TextBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.TextView) bindings[1]);
        // The cast requires the layout's root to be a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the inflation tag so that setRootTag can store this binding on the root.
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
        // Read under the same lock that invalidateAll and executeBindings use when they write the
        // flag.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without keeping it, since no expression uses a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass writes nothing to the views and only marks the binding as up to date.
            dirtyFlags = 0;
        }
    }
}
