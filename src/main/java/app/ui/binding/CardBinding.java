/*
 * Binds a card layout whose root ConstraintLayout holds two inner containers, an image and three
 * text views, with no data variables. The public constructor maps the hierarchy into a seven-slot
 * array. The private constructor casts the slots into the base fields, keeps the root in
 * rootLayout, tags the root and schedules a first pass. mDirtyFlags, read under this object's
 * lock, records whether that pass is still due.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brisadex.brisadex.R;

public class CardBinding extends CardBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.first_container, 1);
        viewsWithIds.put(2131364292, 2);
        viewsWithIds.put(2131364291, 3);
        viewsWithIds.put(R.id.price_text, 4);
        viewsWithIds.put(R.id.second_container, 5);
        // Six ids fill slots 1 to 6 and the root takes slot 0, giving the size 7 passed to
        // mapBindings. For example, R.id.price_text maps to 4, so bindings[4] becomes priceText.
        viewsWithIds.put(R.id.image, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public CardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root, // root
                0, // localFieldCount
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], // firstContainer
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], // secondContainer
                (com.facebook.drawee.view.SimpleDraweeView) bindings[6], // image
                (android.widget.TextView) bindings[3], // subtitleText
                (android.widget.TextView) bindings[2], // titleText
                (android.widget.TextView) bindings[4] // priceText
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets this binding become the tag that binding
        // lookups on the root view find.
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
