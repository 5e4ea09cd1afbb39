package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brisadex.brisadex.R;

/**
 * Keeps its own root as container2, because the superclass starts with the inner button layout. No
 * variables are declared.
 */
public class ButtonBarBinding2 extends ImageButtonBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Five ids take slots 1 to 5 after the root in slot 0, which gives the count of 6 passed
        // to mapBindings.
        viewIdMap.put(R.id.buttonLayout, 1);
        viewIdMap.put(R.id.saveButton, 2);
        viewIdMap.put(R.id.saveImage, 3);
        viewIdMap.put(R.id.removeImage, 4);
        viewIdMap.put(R.id.bottomLine, 5);
    }
    @NonNull
    private final android.widget.LinearLayout container2;
    // dirty flag
    private  long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public ButtonBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 must equal the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private ButtonBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 1, 5, 4, 3, 2 to match the superclass. The two ImageViews
        // share a type, so swapping them would still compile.
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        );
        // The root in slot 0 is not passed to the superclass, so it is held here.
        this.container2 = (android.widget.LinearLayout) bindings[0];
        this.container2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-rebind bit, which still reports pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so only the flags are cleared.
            this.dirtyFlags = 0;
        }
    }
}
