/*
 * Binds a layout with a button, texts, dividers, a group and a list to a view model, and keeps the
 * button in step with the model's loading LiveData. setViewModel raises bit 0x2, a change to the
 * observed LiveData raises 0x1 through onFieldChange, and invalidateAll raises 0x4. Each path
 * schedules a rebind. executeBindings then takes and clears the bits, re-registers the observer,
 * re-reads the value, and sets the button's enabled state and its setLoading call from it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.validation.CustomerFormViewModel;

import com.brisadex.brisadex.R;

public class ProductDetailBinding3 extends ListHeaderBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids start at slot 2, because slot 0 is the root and slot 1 the button, which has no
        // entry here.
        viewIdMap.put(R.id.moreInformation, 2);
        viewIdMap.put(R.id.contentGroup, 3);
        viewIdMap.put(R.id.barrier, 4);
        viewIdMap.put(R.id.infoText, 5);
        viewIdMap.put(R.id.divider, 6);
        viewIdMap.put(R.id.bottomDivider, 7);
        viewIdMap.put(R.id.itemsList, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public ProductDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private ProductDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved, and the loading LiveData uses it at index 0.
        super(bindingComponent, root, 1
            , (com.brisadex.brisadex.common.view.HBButton) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        // The button's tag is cleared like the root's, as it is the one child the bindings write
        // to.
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x4; executeBindings treats it like the other two
                // because its mask 0x7 covers all three bits.
                dirtyFlags = 0x4L;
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
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            // The cast throws ClassCastException when the value is not that view model type.
            setViewModel((app.account.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(@Nullable app.account.ProfileViewModel ViewModel) {
        // The model is stored before the flag is raised, so a pass started by the rebind reads the
        // new one.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loading LiveData registered in executeBindings; no other slot
                // exists.
                return onViewModelChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            // field id 0: the observed value itself changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies then zeroes the flags under the lock, so bits raised during the pass stay set for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelLoadingState = null;
        java.lang.Boolean viewModelLoadingStateGetValue = null;
        CustomerFormViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingStateGetValueBoolean = null;
        boolean viewModelLoadingStateGetValueBooleanViewModelLoadingStateGetValueAndroidDatabindingViewDataBindingSafeUnbox = false;

        if ((dirtyFlags & 0x7L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingState
                            viewModelLoadingState = viewModel.getLoadingState();
                        }
                        // Registering null, as happens when there is no view model, drops whatever
                        // LiveData slot 0 watched before; a new LiveData replaces the old
                        // observer.
                        updateLiveDataRegistration(0, viewModelLoadingState);


                        if (viewModelLoadingState != null) {
                            // read viewModel.loadingState.getValue()
                            viewModelLoadingStateGetValue = (java.lang.Boolean) viewModelLoadingState.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so a missing model or an
                        // unset value counts as not loading.
                        viewModelLoadingStateGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue);


                // read !viewModel.loadingState.getValue()
                viewModelLoadingStateGetValueBooleanViewModelLoadingStateGetValueAndroidDatabindingViewDataBindingSafeUnbox = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGetValueBoolean);
        }
        // For example, a value of true gives enabled false and setLoading(button, true), while
        // null gives enabled true and passes null on.
        if ((dirtyFlags & 0x7L) != 0) {

            this.button.setEnabled(viewModelLoadingStateGetValueBooleanViewModelLoadingStateGetValueAndroidDatabindingViewDataBindingSafeUnbox);
            app.ui.util.BindingAdapters.setLoading(this.button, viewModelLoadingStateGetValue);
        }
    }
}
