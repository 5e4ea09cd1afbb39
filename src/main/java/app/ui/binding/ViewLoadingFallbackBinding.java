/*
 * Binds view_loading_fallback under a FrameLayout root. It holds a loading container, a reload
 * container with label and message texts, and a reload button. mapBindings fills six slots, the
 * root first and then the five ids in viewIdMap order, which the constructor hands to
 * LoadingFallbackBinding. Nothing is bound by expression: invalidateAll sets bit 0x1 and schedules
 * executeBindings, which clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_loading_fallback, the content LoadingFallbackView inflates into itself.
 */
public class ViewLoadingFallbackBinding extends LoadingFallbackBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.loading_container, 1);
        viewIdMap.put(R.id.reload_container, 2);
        viewIdMap.put(R.id.label_text, 3);
        viewIdMap.put(R.id.message_text, 4);
        viewIdMap.put(R.id.reload_button, 5);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ViewLoadingFallbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots are index 0 for the root and 1 to 5 for the ids. An id added to viewIdMap
        // needs this count raised with it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ViewLoadingFallbackBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Button) bindings[5]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the layout tag from the root once mapping is done; setRootTag then marks the
        // view with this binding.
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
        // Accepts any id and value, stores nothing and returns true.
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

    /**
     * Starts with every bit set; invalidateAll at the end of the constructor narrows it to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
