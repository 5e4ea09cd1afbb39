/*
 * Binds a product detail screen laid out in a ConstraintLayout, and none of its views receive
 * data. The views include an action bar, an image, a close button, guidelines, a barrier,
 * dividers, containers and many text views. The public constructor asks mapBindings for nineteen
 * slots. The private constructor casts eighteen of them by position into the base constructor,
 * keeps slot 0 as rootLayout, tags the root with this binding and calls invalidateAll. Afterwards
 * the only state is mDirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under this object's lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisadex.brisadex.R;

public class ProductDetailBinding extends ProductDetailBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.action_bar, 1);
        viewsWithIds.put(2131362299, 2);
        viewsWithIds.put(2131363141, 3);
        viewsWithIds.put(2131364533, 4);
        viewsWithIds.put(R.id.additional_info_header_text, 5);
        viewsWithIds.put(2131364571, 6);
        viewsWithIds.put(R.id.cake_poppins_semibold20, 7);
        viewsWithIds.put(R.id.cake_poppins_semibold28, 8);
        viewsWithIds.put(R.id.cake_poppins_semibold9, 9);
        viewsWithIds.put(R.id.closeButton, 10);
        viewsWithIds.put(R.id.color_name, 11);
        viewsWithIds.put(R.id.description_container, 12);
        viewsWithIds.put(R.id.description_divider, 13);
        viewsWithIds.put(R.id.details_divider, 14);
        viewsWithIds.put(R.id.gender_label, 15);
        viewsWithIds.put(R.id.left_guideline, 16);
        viewsWithIds.put(R.id.price, 17);
        // Eighteen ids take slots 1 to 18 and the root takes slot 0, so the array size is 19.
        // R.id.price, for example, maps to 17, and bindings[17] is cast to a TextView.
        viewsWithIds.put(R.id.right_guideline, 18);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProductDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments carry no labels, so their meaning comes only from their position in the
        // base constructor call. Each cast must match the view's real type, or creating the
        // binding fails with a ClassCastException.
        super(bindingComponent,
                root, // root
                0, // localFieldCount
                (androidx.constraintlayout.widget.Barrier) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.view.View) bindings[18],
                (androidx.constraintlayout.widget.Guideline) bindings[5],
                (com.facebook.drawee.view.SimpleDraweeView) bindings[3],
                (android.view.View) bindings[1],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.RelativeLayout) bindings[16],
                (android.widget.RelativeLayout) bindings[14],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[15]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first pass is requested only after every field and the root tag are
        // in place.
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
        // Nothing is stored; true comes back for any id.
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
