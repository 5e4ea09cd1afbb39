/*
 * Maps the registration-success screen into a RegistrationConfirmationBinding and shows the view
 * model's message. mapBindings fills a three-slot array; slot 1 becomes the message TextView, slot
 * 2 the continue Button and slot 0 the root. The message is written directly in setViewModel, not
 * in executeBindings, so the dirty flag plays no part in showing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import app.registration.viewmodel.StartViewModel;
import android.widget.Button;
import android.widget.TextView;

/**
 * Binds fragment_account_registration_success: hands the views the screen reads to RegistrationConfirmationBinding, by id.
 */
public class ButtonRowBinding extends RegistrationConfirmationBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.messageText, 1);
        viewIdMap.put(R.id.continueButton, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ButtonRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the root, the message text and the continue button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private ButtonRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            , (Button) bindings[2]
);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable StartViewModel viewModel) {
        this.mViewModel = viewModel;
        // Sets the text at once on the calling thread, so this call must run on the thread that
        // may touch views. A null view model clears the text rather than keeping the old message.
        messageText.setText(viewModel == null ? null : viewModel.getMessage());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Requesting a rebind does not reapply the message, because executeBindings only clears
        // the flag; the text changes only through setViewModel.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
