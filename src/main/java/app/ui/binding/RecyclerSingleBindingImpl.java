/*
 * Ties the FrameLayout-rooted teaser list layout to RecyclerSingleBinding. mapBindings fills a
 * two-slot array: slot 1 (id recycler_view) becomes the recyclerView field and slot 0 the root.
 * Dirty tracking and rebinding come from RootOnlyBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.R;

/**
 * Binds fragment_aem_page: the teaser list of one home page.
 */
public class RecyclerSingleBindingImpl extends RecyclerSingleBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view, 1);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public RecyclerSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private RecyclerSingleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's plain tag after mapping, then calling setRootTag, leaves this
        // binding recorded on the view for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
