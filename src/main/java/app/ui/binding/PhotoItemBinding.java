/*
 * Binds a layout whose FrameLayout root holds an image, two texts and a container, and hands those
 * four views to CampaignOverItemBinding. The public constructor has mapBindings collect the views
 * into a five-slot array. The private constructor casts each slot and passes it up. Nothing is
 * data-bound, so the only state is dirtyFlags: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reports whether it is non-zero.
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
 * Binds view_loyalty_campaign_over: image and texts in a clickable container.
 */
public class PhotoItemBinding extends CampaignOverItemBinding {
    /**
     * With no included layouts, mapBindings fills only the root and the ids listed in viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sdvCampaignOverImage, 1);
        viewIdMap.put(R.id.tvCampaignOverHeadline, 2);
        viewIdMap.put(R.id.tvCampaignOverCopyText, 3);
        viewIdMap.put(R.id.container, 4);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * All bits are set here, but the constructor's invalidateAll call narrows the value to 0x1
     * before construction ends.
     */
    private long dirtyFlags = -1L;

    public PhotoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count is 5: one slot for the root plus the four ids in viewIdMap. A smaller count
        // would leave slot 4, the container, with nowhere to go.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    /**
     * Each cast must match the view's type in the layout, or construction throws
     * ClassCastException.
     */
    private PhotoItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag now that mapBindings has placed the root in slot 0.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be found from the view later.
        setRootTag(view);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The write is locked so that it cannot interleave with hasPendingBindings or
            // executeBindings on another thread.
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
        // The layout has no variables. Any id is reported as handled, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags is the whole job. Afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
