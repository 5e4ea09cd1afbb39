/*
 * Looks up the date grid and confirm button in fragment_cc_date_selection and passes them to
 * FragmentDateBinding, whose constructor ties the button's enabled state to a view model. Slot 0
 * keeps the LinearLayout root.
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

/**
 * Binds fragment_cc_date_selection: slot 0 is the root, the views with ids take the slots after it.
 */
public class FragmentCcDateSelectionBinding extends FragmentDateBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recyclerView, 1);
        viewIdMap.put(R.id.button, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentCcDateSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Size 3 covers the root and two id slots, with recyclerView in slot 1 and button in slot
        // 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private FragmentCcDateSelectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The super call runs FragmentDateBinding's constructor, which registers the button's
        // attach listener before this root is tagged.
        super(bindingComponent, view, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.brisadex.brisadex.common.view.HBButton) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
