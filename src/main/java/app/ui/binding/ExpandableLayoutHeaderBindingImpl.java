/*
 * Binds the expandable header layout. mapBindings gathers seven slots, the root plus the six ids
 * in viewIdMap, and the private constructor casts each to the type the parent expects. It then
 * sets the root's tag, stores the binding on the view with setRootTag and calls invalidateAll to
 * schedule a pass. Each pass only clears the dirty flag, since no variable is held and no field is
 * observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

public class ExpandableLayoutHeaderBindingImpl extends ExpandableLayoutHeaderBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.content_frame_layout, 1);
        viewIdMap.put(R.id.header_frame_layout, 2);
        viewIdMap.put(R.id.header_badge_text, 3);
        viewIdMap.put(R.id.header_layout, 4);
        viewIdMap.put(R.id.header_title_text, 5);
        viewIdMap.put(R.id.head_icon, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ExpandableLayoutHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap))
 ;
    }
    private ExpandableLayoutHeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are chosen by slot, not in id order: R.id.header_layout sits in slot 4 and
        // becomes headerLayout, while R.id.head_icon in slot 6 becomes iconImage.
        super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is set to the layout's own tag string rather than to null, so the root
        // view still carries it after binding.
        this.rootLayout.setTag("layout/view_new_expandable_layout_header_0");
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


    /**
     * Nothing is written to the views; this pass only clears the flag under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
