/*
 * Binds a layout with a ConstraintLayout root, a camera preview, an overlay FrameLayout and a
 * status text view. mapBindings fills four slots, the root plus three ids, and the private
 * constructor casts them and passes them up; a view of the wrong type in the layout shows up here
 * as a ClassCastException. The constructor then clears the root's tag, stores the binding on the
 * view with setRootTag and calls invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings only resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.LoadingTextView;
import com.brisadex.brisadex.myhugoboss.barcodescanner.camera.CameraSourcePreview;

public class CameraPreviewBindingImpl extends CameraPreviewBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.preview_view, 1);
        viewIdMap.put(R.id.overlay_layout, 2);
        viewIdMap.put(R.id.status_view, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CameraPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap))
 ;
    }
    private CameraPreviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The overlay in slot 2 is the first view argument, ahead of the preview in slot 1.
        super(bindingComponent, view, 0
            , (FrameLayout) bindings[2]
            , (CameraSourcePreview) bindings[1]
            , (LoadingTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Setting the flag under the instance lock and then calling requestRebind keeps
     * hasPendingBindings true until the scheduled executeBindings clears it.
     */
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


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
