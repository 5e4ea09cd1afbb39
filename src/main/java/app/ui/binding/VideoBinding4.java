/*
 * Binds a ConstraintLayout holding a NetworkVideoView to the VideoBinding3 base. The base receives
 * only the video view, so the root is kept in this class's own field. There are no variables or
 * observed fields, so the rebind cycle only sets and clears a dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoBinding4 extends VideoBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The video view's id maps to slot 1.
        sViewsWithIds.put(2131364906, 1);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public VideoBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                         @NonNull View root) {
        // Two slots: the root and the video view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VideoBinding4(androidx.databinding.DataBindingComponent bindingComponent,
                          View root,
                          Object[] bindings) {
        super(bindingComponent, root, 0
                , (de.renrifen.mad.core.view.video.NetworkVideoView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on it for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Resets dirtyFlags from all ones to 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
