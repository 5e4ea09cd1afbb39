package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

public class ProductInfoBindingImpl extends ProductInfoBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Nine ids fill slots 1 to 9. Slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.info_background, 1);
        viewIdMap.put(R.id.guideline, 2);
        viewIdMap.put(R.id.bookmark_view, 3);
        viewIdMap.put(R.id.price_text, 4);
        viewIdMap.put(R.id.old_price_text, 5);
        viewIdMap.put(R.id.name_text, 6);
        viewIdMap.put(R.id.main_layout, 7);
        viewIdMap.put(R.id.label_text, 8);
        viewIdMap.put(R.id.bookmark_strong, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProductInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots: the root plus nine mapped views. A newly mapped id needs this count raised,
        // or its slot falls outside the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIdMap))
 ;
    }
    private ProductInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Each cast must match the
        // type the layout declares for that slot's id, or construction throws ClassCastException.
        super(bindingComponent, view, 0
            , (Guideline) bindings[2]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag before setRootTag registers the binding on the view.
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
