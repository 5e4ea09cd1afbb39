/*
 * Finds the teaser tile image by id and passes it to InstastoryImageBinding, keeping the layout's
 * ConstraintLayout root in a field of its own.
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
 * Binds view_instagram_stream_teaser_item.
 */
public class ImageCardBinding6 extends InstastoryImageBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_instagram_stream_teaser_tile, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout0;

    public ImageCardBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: the root at 0 and the tile image at 1, the slot the id map gives it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private ImageCardBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (com.facebook.drawee.view.SimpleDraweeView) bindings[1]);
        this.rootLayout0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after mapBindings has read it, and setRootTag then ties
        // this binding to the view.
        this.rootLayout0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
