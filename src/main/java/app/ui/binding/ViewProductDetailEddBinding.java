/*
 * Wraps the estimated delivery date row and exposes its row layout, headline and container as
 * public fields, while keeping the FrameLayout root private. mapBindings fills a four-slot array
 * by id, and the constructor casts each slot to its view type. It then tags the root and schedules
 * the first bind.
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

/**
 * Binds view_product_detail_edd: the estimated delivery date row of the product detail page.
 */
public class ViewProductDetailEddBinding extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_edd, 1);
        viewIdMap.put(R.id.edd_headline, 2);
        viewIdMap.put(R.id.edd_container, 3);
    }
    @NonNull
    public final LinearLayout llEdd;
    @NonNull
    public final TextView eddHeadline;
    @NonNull
    public final FrameLayout eddContainer;

    @NonNull
    private final FrameLayout rootLayout;

    public ViewProductDetailEddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 4 is the root slot plus the three ids in viewIdMap, and each id's number above is
        // the index read in the constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private ViewProductDetailEddBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.llEdd = (LinearLayout) bindings[1];
        this.eddHeadline = (TextView) bindings[2];
        this.eddContainer = (FrameLayout) bindings[3];
        // The root tag is cleared before setRootTag, so the view carries this binding, and
        // invalidateAll then requests the first bind.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
