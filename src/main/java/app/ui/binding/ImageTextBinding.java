/*
 * Binds a LinearLayout row holding an icon, a title and a value text, with no data variables
 * attached. The public constructor maps the root's views into a four-slot array. The private
 * constructor casts them into the base fields, keeps slot 0 as rootLayout, tags the root and marks
 * the binding dirty. Later passes only clear mDirtyFlags, which this object's lock guards.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisadex.brisadex.R;

public class ImageTextBinding extends ImageTextBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.value_text, 1);
        viewsWithIds.put(2131364478, 2);
        // R.id.value_text fills slot 1 and R.id.icon fills slot 3, so bindings[1] becomes
        // valueText and bindings[3] becomes icon. Slot 0 is the root, which gives the size of 4.
        viewsWithIds.put(R.id.icon, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ImageTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root, // root
                0, // localFieldCount
                (android.widget.ImageView) bindings[3], // icon
                (android.widget.TextView) bindings[2], // titleText
                (android.widget.TextView) bindings[1] // valueText
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the value is not stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
