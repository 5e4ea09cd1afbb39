/*
 * Ties the FrameLayout-rooted sort order drawer to ScrollImageBinding. mapBindings fills a
 * three-slot array: slot 1 (id image) becomes the ImageView, slot 2 (id content) the LinearLayout,
 * and slot 0 is kept as the root. Dirty tracking is inherited from RootOnlyBinding.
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
 * Binds fragment_product_sort_order_drawer: slot 0 is the root, the views with ids take the slots after it.
 */
public class ScrollDetailBinding extends ScrollImageBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.content, 2);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ScrollDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the root plus the two ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private ScrollDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Leaves one pending rebind, which RootOnlyBinding's executeBindings answers by clearing
        // the flag.
        invalidateAll();
    }
}
