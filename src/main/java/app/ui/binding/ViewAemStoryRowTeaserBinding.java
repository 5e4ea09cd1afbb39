/*
 * Wraps an inflated AEM story row, a ConstraintLayout holding a headline, a horizontal list of
 * teasers and a LinearProgressIndicator, and passes the three to StoryRowBinding. mapBindings
 * fills four slots from viewIdMap, and no rebind methods are overridden, so the constructor's
 * invalidateAll call runs the inherited one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds view_aem_story_row_teaser: headline, teaser list and scroll indicator.
 */
public class ViewAemStoryRowTeaserBinding extends StoryRowBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The headline is in slot 1, the teaser list in 2 and the indicator in 3. The constructor
        // passes them in that order, and the array has 4 slots.
        viewIdMap.put(R.id.tv_headline, 1);
        viewIdMap.put(R.id.rv_story_row_teaser, 2);
        viewIdMap.put(R.id.indicator, 3);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewAemStoryRowTeaserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private ViewAemStoryRowTeaserBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The indicator is cast to LinearProgressIndicator, so a different progress widget in the
        // layout would throw at construction.
        super(bindingComponent, view, 0, (TextView) bindings[1], (RecyclerView) bindings[2],
                (LinearProgressIndicator) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag, then links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
