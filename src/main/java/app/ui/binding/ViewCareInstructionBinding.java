/*
 * Wraps an inflated care instruction row, an icon beside a caption. Unlike the other
 * RootOnlyBinding subclasses, it keeps the icon and caption itself as public fields, filled from a
 * three-slot array built by mapBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_care_instruction: a care symbol and its caption.
 */
public class ViewCareInstructionBinding extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The icon goes to slot 1 and the caption to slot 2, and the array size of 3 covers slots
        // 0 to 2.
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.caption, 2);
    }
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView caption;

    @NonNull
    private final LinearLayout rootLayout;

    public ViewCareInstructionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private ViewCareInstructionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives no views, so the icon and caption are assigned here and exist
        // only in this class.
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // The icon is cast to ImageView and the caption to TextView. A layout that puts another
        // widget type at either id throws ClassCastException here.
        this.icon = (ImageView) bindings[1];
        this.caption = (TextView) bindings[2];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
