/*
 * Turns an inflated crosssale footer into a binding. mapBindings collects the root and five id
 * views into six slots. The constructor casts slots 1 to 5 to a text view, spinner, recycler view,
 * loading view and button for the superclass, and keeps the root LinearLayout here. It then clears
 * the root's tag and attaches the binding to the view before asking for the first rebind.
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
 * Binds view_content_story_footer_crosssale.
 */
public class ViewValleVanFooterCrosssaleBinding extends FooterCrosssaleBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.headline_text, 1);
        viewIdMap.put(R.id.categories, 2);
        viewIdMap.put(R.id.products, 3);
        viewIdMap.put(R.id.loading_view, 4);
        viewIdMap.put(R.id.products_button, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout0;

    public ViewValleVanFooterCrosssaleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Six slots: the root at 0, and products_button last at 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private ViewValleVanFooterCrosssaleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow slot numbers and must match the superclass constructor's order. A view
        // whose type changes in the layout fails here with ClassCastException.
        super(bindingComponent, view, 0, (android.widget.TextView) bindings[1], (android.widget.Spinner) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.brisadex.brisadex.common.view.LoadingFallbackView) bindings[4], (android.widget.Button) bindings[5]);
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(view);
        // Called last, so the rebind it schedules sees every view field already set.
        invalidateAll();
    }
}
