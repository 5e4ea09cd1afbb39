/*
 * Resolves the story hub text section through mapBindings, with the root in slot 0 and the five id
 * views in slots 1 to 5. It passes the headline, subline and body texts, the ViewPager and the
 * page counter container to HubTextSectionBinding in that order. The root LinearLayout is kept
 * privately, and this class overrides none of the binding callbacks.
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
 * Binds view_content_story_hub_text_section.
 */
public class TabPagerBinding2 extends HubTextSectionBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.headline_text, 1);
        viewIdMap.put(R.id.subline_text, 2);
        viewIdMap.put(R.id.body_text, 3);
        // This pager is the androidx ViewPager, not ViewPager2; the cast in the constructor
        // expects that type.
        viewIdMap.put(R.id.vp_valle_van_hub_text_section, 4);
        viewIdMap.put(R.id.ll_valle_van_hub_text_section_pagecounter_container, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout0;

    public TabPagerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 6 is one slot for the root plus the five ids above; an id mapped to slot 6 or higher
        // would not fit.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private TabPagerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order here must match both the map above and the parent's parameter order, or a
        // cast fails or a view lands in the wrong field.
        super(bindingComponent, view, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (androidx.viewpager.widget.ViewPager) bindings[4], (android.widget.LinearLayout) bindings[5]);
        this.rootLayout0 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout0.setTag(null);
        // Attaches this binding to the root after the inflation tag is cleared, before the first
        // pass is requested.
        setRootTag(view);
        invalidateAll();
    }
}
