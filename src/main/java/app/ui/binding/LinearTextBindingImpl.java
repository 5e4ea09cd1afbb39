/*
 * Builds the related-stories binding from an inflated view: mapBindings fills three slots, the
 * headline TextView in slot 1 and the items LinearLayout in slot 2 go to HubRelatedBinding, and
 * the LinearLayout root in slot 0 is kept here.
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
 * Binds view_content_story_hub_related.
 */
public class LinearTextBindingImpl extends HubRelatedBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.headline_text, 1);
        viewIdMap.put(R.id.items_container, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout0;

    public LinearTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 3 is the root slot plus headline_text and items_container.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private LinearTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[2]);
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag then ties the view
        // to this binding.
        this.rootLayout0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
