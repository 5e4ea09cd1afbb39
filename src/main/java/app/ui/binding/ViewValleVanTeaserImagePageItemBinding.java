/*
 * Turns an inflated image page of a teaser pager into a binding. mapBindings fills five slots. The
 * ConstraintLayout, the SimpleDraweeView and the subtitle and title text views go to the
 * superclass in slot order, and the root LinearLayout is kept. The root's tag is then cleared, the
 * binding stored on the view, and a rebind requested.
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
 * Binds view_content_story_teaser_image_page_item.
 */
public class ViewValleVanTeaserImagePageItemBinding extends TeaserImageItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cl_valle_van_teaser_image, 1);
        viewIdMap.put(R.id.iv_valle_van_teaser_image_item, 2);
        viewIdMap.put(R.id.subtitle_text, 3);
        viewIdMap.put(R.id.title_text, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout0;

    public ViewValleVanTeaserImagePageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots: the root at 0 and title_text at 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private ViewValleVanTeaserImagePageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Subtitle is slot 3 and title slot 4, so the superclass receives the subtitle before the
        // title.
        super(bindingComponent, view, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.facebook.drawee.view.SimpleDraweeView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(view);
        // Requested only after every view field is assigned.
        invalidateAll();
    }
}
