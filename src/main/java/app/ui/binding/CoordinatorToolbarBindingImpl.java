/*
 * Binds a layout with a FrameLayout root, a toolbar and a tab container, locating all three
 * through mapBindings and keeping the toolbar and container in public fields. These views are not
 * passed to the superclass: RootOnlyBinding gets only the component, root and field count, and the
 * casts happen in this class's private constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;

/**
 * Binds activity_constent_manager: the toolbar and the tab container of UsercentricsConsentManagerActivity.
 */
public class CoordinatorToolbarBindingImpl extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        // Slot numbers 1 and 2 must match the casts in the private constructor and stay below the
        // array size of 3 given to mapBindings.
        viewIdMap.put(R.id.tab_container, 2);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final AccessibleCenteredToolbar toolbar;
    @NonNull
    public final FrameLayout tabContainer;

    public CoordinatorToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private CoordinatorToolbarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared once it has been taken from slot 0, and setRootTag below then
        // links the root back to this binding.
        this.rootLayout.setTag(null);
        this.toolbar = (AccessibleCenteredToolbar) bindings[1];
        this.tabContainer = (FrameLayout) bindings[2];
        setRootTag(view);
        invalidateAll();
    }
}
