/*
 * Binds a teaser image layout made of an arrow indicator and a ViewPager, and hands both to
 * TeaserPagerBinding. The public constructor maps three slots, and the private one casts them,
 * tags the root with this binding and calls invalidateAll as the superclass defines it.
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
 * Binds view_content_story_teaser_image.
 */
public class ViewPagerLayoutBinding2 extends TeaserPagerBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The indicator takes slot 1 and the pager slot 2, the order in which the superclass
        // constructor expects them.
        viewIdMap.put(R.id.arrow_indicator, 1);
        viewIdMap.put(R.id.vp_valle_van_teaser_images, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout0;

    public ViewPagerLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private ViewPagerLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (de.renrifen.mad.core.view.viewpager.ViewPagerArrowIndicator) bindings[1], (androidx.viewpager.widget.ViewPager) bindings[2]);
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
