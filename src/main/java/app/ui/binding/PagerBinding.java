/*
 * Binds a layout whose root LinearLayout holds a title TextView, a ViewPager and a page-counter
 * LinearLayout. mapBindings fills four slots, and the private constructor hands slots 1 to 3 to
 * ViewPagerBinding and keeps slot 0 as the root. Dirty flags and rebinding are not overridden
 * here.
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
 * Binds view_content_story_footer_slideshow.
 */
public class PagerBinding extends ViewPagerBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title_view, 1);
        viewIdMap.put(R.id.pager, 2);
        // The ids map to slots 1, 2 and 3 in the order the super call passes them: title, pager,
        // counter container. The size 4 given to mapBindings also covers slot 0 for the root.
        viewIdMap.put(R.id.ll_valle_van_footer_slideshow_pagecounter_container, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout0;

    public PagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private PagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (android.widget.TextView) bindings[1], (androidx.viewpager.widget.ViewPager) bindings[2], (android.widget.LinearLayout) bindings[3]);
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
