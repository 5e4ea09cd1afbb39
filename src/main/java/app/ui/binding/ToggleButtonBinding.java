/*
 * Sets an HBButton's enabled state from the inProgress ObservableBoolean of an
 * AppointmentViewModel; the button sits beside a RecyclerView in a ConstraintLayout root. Setting
 * the model marks bit 0x2, a change in the boolean marks 0x1, and invalidateAll marks 0x4. Any of
 * these bits makes executeBindings re-read the boolean, move its observer and set the button; a
 * null model or boolean leaves the button disabled.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model3.AppointmentViewModel;

public class ToggleButtonBinding extends RecyclerBinding5 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the RecyclerView is found by id, in slot 2; slot 1, the button, is filled by
        // mapBindings through its binding tag rather than an id.
        sViewsWithIds.put(2131363756, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public ToggleButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToggleButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, holds the inProgress boolean once executeBindings
        // registers it.
        super(bindingComponent, root, 1
                , (com.brisadex.brisadex.common.view.HBButton) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // Variable id 2 is the view model; a value of another type throws ClassCastException, and
        // any other id returns false.
        if (2 == variableId) {
            bindViewModel((AppointmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void bindViewModel(@Nullable AppointmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells property listeners that property 2 changed, then schedules a pass that reads the
        // new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // Only fieldId 0 marks bit 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // sets new bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppointmentViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean enabled = null;
        boolean enabledB = false;
        // Mask 0x7 covers all three bits; for example, after bindViewModel alone the flags are
        // 0x2, and 0x2 & 0x7 is non-zero, so the boolean is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                enabled = viewModel.getInProgress();
            }
            // Moves the field 0 observer to the current boolean so later changes reach
            // onEnabledChanged; with null, nothing stays observed.
            updateRegistration(0, enabled);

            if (enabled != null) {
                enabledB = enabled.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The button is enabled exactly when the boolean is true, and disabled when it could
            // not be read.
            this.actionButton.setEnabled(enabledB);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
