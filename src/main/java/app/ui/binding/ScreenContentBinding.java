/*
 * Concrete binding for a layout with twenty-four views that have ids, under a ConstraintLayout
 * root. The static table fixes each id's slot in the array from mapBindings. The private
 * constructor casts every slot to its view type and hands the views in order to
 * DialogVariantOptionsBinding, then tags the root and calls invalidateAll. With no variables,
 * executeBindings only clears mDirtyFlags, and hasPendingBindings reports whether that has
 * happened since the last invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * Binds dialog_product_variant_selection: slot 0 is the root, the views with ids take the slots after it.
 */
public class ScreenContentBinding extends DialogVariantOptionsBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor: tvProductTitle is put at
        // 22, so bindings[22] becomes the twenty-second view passed to the base. Adding an id
        // means raising the count of 25 and inserting its cast at the same position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnComfortfit, 1);
        sViewsWithIds.put(R.id.btnOverlayDismiss, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.ivSizeChart, 4);
        sViewsWithIds.put(R.id.llChooseFit, 5);
        sViewsWithIds.put(R.id.llFeedback, 6);
        sViewsWithIds.put(R.id.llFitInformation, 7);
        sViewsWithIds.put(R.id.loadingIndicator, 8);
        sViewsWithIds.put(R.id.overlayView, 9);
        sViewsWithIds.put(R.id.prompt, 10);
        sViewsWithIds.put(R.id.recommendationContainer, 11);
        sViewsWithIds.put(R.id.recommendationFooter, 12);
        sViewsWithIds.put(R.id.rvSizes, 13);
        sViewsWithIds.put(R.id.tvEdd, 14);
        sViewsWithIds.put(R.id.tvOptionDescription, 15);
        sViewsWithIds.put(R.id.tvOptionName, 16);
        sViewsWithIds.put(R.id.tvOverlayTitle, 17);
        sViewsWithIds.put(R.id.tvPrimaryAction, 18);
        sViewsWithIds.put(R.id.tvProductPrice, 19);
        sViewsWithIds.put(R.id.tvProductPriceCompare, 20);
        sViewsWithIds.put(R.id.tvProductPriceReference, 21);
        sViewsWithIds.put(R.id.tvProductTitle, 22);
        sViewsWithIds.put(R.id.tvRecommendationScore, 23);
        sViewsWithIds.put(R.id.tvRecommendationText, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ScreenContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: slot 0 for the root plus the 24 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ScreenContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the inflated view at that id has a different
        // type, so btnOverlayDismiss and ivClose must be CloseButton views in the layout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.brisadex.brisadex.common.view.CloseButton) bindings[2]
            , (com.brisadex.brisadex.common.view.CloseButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings hold when writing
            // mDirtyFlags, so a reader never sees a half-written long.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, yet nothing is stored, because the layout has no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, but this initializer runs right after the super constructor
     * returns and before the rest of the constructor body. The invalidateAll call there therefore
     * leaves the flags at 1, even though the field sits at the end of the class.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
