/*
 * Binds a layout with a ConstraintLayout root holding a title, a subtitle and a separator.
 * mapBindings collects four slots, and the private constructor casts them and hands them to
 * TextPairBinding2 in its field order. It then clears the root's tag, stores the binding on the
 * view and calls invalidateAll. The scheduled executeBindings resets the dirty flag and writes
 * nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

public class TextPairBindingImpl extends TextPairBinding2  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pair_separator_view, 1);
        viewIdMap.put(R.id.pair_title_text, 2);
        viewIdMap.put(R.id.pair_subtitle_text, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TextPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap))
 ;
    }
    private TextPairBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow viewIdMap and arguments follow the parent: the title comes from slot 2, the
        // subtitle from slot 3, then the separator from slot 1.
        super(bindingComponent, view, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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

    /**
     * Returns true from construction until executeBindings has run, since invalidateAll leaves the
     * flag at 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id.
     */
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
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
