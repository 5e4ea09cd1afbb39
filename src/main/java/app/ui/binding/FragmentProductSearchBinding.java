/*
 * Wraps the inflated search screen: mapBindings fills a seven-slot array from the root and six
 * ids, and the private constructor casts slot 0 to the FrameLayout root and slots 1 to 6 to the
 * public view fields. It then clears the root's tag, attaches the binding and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.R;

/**
 * Binds fragment_product_search: the brand-tinted header with back button and search field, the
 * suggestion list and the help area shown when there are few or no suggestions.
 */
public class FragmentProductSearchBinding extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header_background, 1);
        viewIdMap.put(R.id.back_button, 2);
        viewIdMap.put(R.id.search_view, 3);
        viewIdMap.put(R.id.results_list, 4);
        viewIdMap.put(R.id.empty_state, 5);
        // Slots follow this table, so the casts in the constructor must use the same numbers; an
        // entry moved to another slot would hand a view to the wrong field and could fail its cast
        // at run time.
        viewIdMap.put(R.id.help_button, 6);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final View headerBackground;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    /** The product search field (com.brisadex.brisadex.shop.search.SearchView). */
    public final RelativeLayout searchView;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final View emptyState;
    @NonNull
    public final Button helpButton;

    public FragmentProductSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    private FragmentProductSearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.headerBackground = (View) bindings[1];
        this.backButton = (ImageButton) bindings[2];
        // The field is declared as RelativeLayout, so the view the layout puts here must extend
        // RelativeLayout or this cast throws.
        this.searchView = (RelativeLayout) bindings[3];
        this.resultsList = (RecyclerView) bindings[4];
        this.emptyState = (View) bindings[5];
        this.helpButton = (Button) bindings[6];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
