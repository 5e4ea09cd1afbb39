package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScreenContentBinding extends DialogVariantOptionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings indices that the constructor casts. Slot 0 is
        // reserved for the root layout.
        sViewsWithIds.put(2131362325, 1);
        sViewsWithIds.put(2131363261, 2);
        sViewsWithIds.put(2131364555, 3);
        sViewsWithIds.put(2131362998, 4);
        sViewsWithIds.put(2131363259, 5);
        sViewsWithIds.put(2131364548, 6);
        sViewsWithIds.put(2131364549, 7);
        sViewsWithIds.put(2131364551, 8);
        sViewsWithIds.put(2131364550, 9);
        sViewsWithIds.put(2131364369, 10);
        sViewsWithIds.put(2131362113, 11);
        sViewsWithIds.put(2131362632, 12);
        sViewsWithIds.put(2131362330, 13);
        sViewsWithIds.put(2131364673, 14);
        sViewsWithIds.put(2131363005, 15);
        sViewsWithIds.put(2131363646, 16);
        sViewsWithIds.put(2131363786, 17);
        sViewsWithIds.put(2131362148, 18);
        sViewsWithIds.put(2131364785, 19);
        sViewsWithIds.put(2131362076, 20);
        sViewsWithIds.put(2131363705, 21);
        sViewsWithIds.put(2131364603, 22);
        sViewsWithIds.put(2131363100, 23);
        sViewsWithIds.put(2131364602, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // runtime

    private long dirtyFlags = -1;
    public ScreenContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array: the root in slot 0 plus the 24 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ScreenContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in the order its parameters expect, not in slot order. For
        // example, bindings[20] is the first argument and bindings[11] the second. Each cast must
        // match the view type in the layout, or construction throws ClassCastException. Swapping
        // two slots of the same type, such as the TextViews, compiles but wires the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (com.brisadex.brisadex.common.view.CloseButton) bindings[4]
            , (com.brisadex.brisadex.common.view.CloseButton) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[19]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs.
        invalidateAll();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All access to dirtyFlags locks on this, because rebind requests and
                // executeBindings can run on different threads.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @SuppressLint("RestrictedApi")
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
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a rebind only clears the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
