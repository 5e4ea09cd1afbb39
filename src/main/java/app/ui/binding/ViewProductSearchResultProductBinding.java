/*
 * Wraps a product row of the search results, handing its image, container and three texts to
 * ImageTextBinding9 and keeping the FrameLayout root. The layout binds no variables, so dirtyFlags
 * only records whether a bind is pending. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it without touching any view, each under a lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds view_product_search_result_product: a search result row (image, name, price, reference price).
 */
public class ViewProductSearchResultProductBinding extends ImageTextBinding9 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image_view, 1);
        viewIdMap.put(R.id.container, 2);
        viewIdMap.put(R.id.title_text, 3);
        viewIdMap.put(R.id.subtitle_text, 4);
        viewIdMap.put(R.id.value_text, 5);
    }
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * All bits are set at first. This initializer runs after the super constructor, and the
     * constructor's invalidateAll then lowers the value to 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ViewProductSearchResultProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array has 6 slots: the root plus the five ids, read as slots 1 to 5 below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ViewProductSearchResultProductBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (SimpleDraweeView) bindings[1], (LinearLayout) bindings[2],
            (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending bind, and requestRebind then schedules executeBindings, which
            // resets the flags to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes any variable id and object without storing them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
