/*
 * Maps a layout with a LinearLayout root and four id-mapped child views into the fields
 * ImageButtonBinding declares. It then runs the same bind cycle as the other variable-free
 * bindings: invalidateAll raises bit 0x1 and schedules a rebind, executeBindings clears the flags,
 * and hasPendingBindings tests them. No variables or observed fields exist, so no other path sets
 * the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binds view_my_hugo_boss_info_legal_item: hands the views the screen reads to ImageButtonBinding, by id.
 */
public class ButtonBarBinding2 extends ImageButtonBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.container, 1);
        viewIdMap.put(R.id.button, 2);
        viewIdMap.put(R.id.imageEnd, 3);
        viewIdMap.put(R.id.divider, 4);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ButtonBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array length must exceed the highest index in viewIdMap, here 4, so 5 covers the
        // root in slot 0 and the four ids in slots 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private ButtonBarBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[1]
            , (MaterialButton) bindings[2]
            , (ImageView) bindings[3]
            , (View) bindings[4]
);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Declared last but initialised before the constructor body runs, so invalidateAll still
     * narrows it from all bits set to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
