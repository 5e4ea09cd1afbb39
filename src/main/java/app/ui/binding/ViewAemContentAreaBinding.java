/*
 * Wraps an inflated AEM teaser content area and gives AemContentAreaBinding its two
 * ConstraintLayouts, three texts, spacer, button container and two MaterialButtons. mapBindings
 * fills ten slots from the view tree, with the root at 0 and viewIdMap placing the nine views with
 * ids, and the private constructor casts each slot in the superclass's parameter order. The rebind
 * overrides bind no data and only set, clear and report dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds view_aem_content_area, the text and buttons area of an AEM teaser.
 */
public class ViewAemContentAreaBinding extends AemContentAreaBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot order runs through the frame, the content, the headline, the subline, the text, the
        // spacer, the button container and the first and second buttons. The array size of 10
        // passed to mapBindings must stay one above the highest slot, 9.
        viewIdMap.put(R.id.content_frame, 1);
        viewIdMap.put(R.id.cl_content, 2);
        viewIdMap.put(R.id.tv_headline, 3);
        viewIdMap.put(R.id.tv_subline, 4);
        viewIdMap.put(R.id.tv_text, 5);
        // The spacer is cast to LinearLayout in slot 6, so the layout must use that class for it.
        viewIdMap.put(R.id.spacer, 6);
        viewIdMap.put(R.id.aem_content_button_container, 7);
        viewIdMap.put(R.id.btn_first, 8);
        viewIdMap.put(R.id.btn_second, 9);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ViewAemContentAreaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIdMap));
    }

    private ViewAemContentAreaBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 and 2 are both ConstraintLayouts and slots 3 to 5 are all TextViews. Swapping
        // any two of them in this list would compile and run but would give the superclass the
        // wrong views.
        super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[9]);
        this.rootLayout = (FrameLayout) bindings[0];
        // The tag is removed from the root and this binding is linked to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // The rebind pass only resets dirtyFlags to zero, because executeBindings touches no
        // views.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id but sets nothing, because this layout binds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
