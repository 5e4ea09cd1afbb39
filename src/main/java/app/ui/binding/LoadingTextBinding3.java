/*
 * Binds a ConstraintLayout holding an image view, two text views and a LoadingTextView to the
 * LoadingBinding base. The base does not take the root, so it is kept here. No variables or
 * observed fields are declared, so each rebind only clears a dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadingTextBinding3 extends LoadingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The ids go to slots 1 to 4, which the constructor reads as text, text, image and
        // LoadingTextView.
        sViewsWithIds.put(2131364311, 1);
        sViewsWithIds.put(2131364312, 2);
        sViewsWithIds.put(2131363086, 3);
        sViewsWithIds.put(2131364459, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public LoadingTextBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Five slots: the root and the four ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoadingTextBinding3(androidx.databinding.DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The image in slot 3 comes first because the base lists it first; the order of the casts
        // must match the base constructor.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.brisadex.brisadex.common.view.LoadingTextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag ties this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Every variable id is accepted without being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
