/*
 * Binds view_login_dialog and links its e-mail and password inputs to a CustomerLoginViewModel.
 * mapBindings fills ten slots, the root and then the nine ids in viewIdMap order, which go to
 * LoginFormBinding. setViewModel copies the model's current username and password into the inputs
 * and adds watchers that write each edit back. setLifecycleOwner then starts observing the e-mail
 * error, which needs the model, so setViewModel must be called first. executeBindings writes no
 * views; its dirty bit only tracks pending rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import customer.account.CustomerLoginViewModel;
import de.renrifen.mad.core.extensions.SimpleTextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.brisadex.brisadex.common.view.HBButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds view_login_dialog: hands the views the screen reads to LoginFormBinding, by id.
 */
public class ViewLoginDialogBinding extends LoginFormBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.passwordIcon, 1);
        viewIdMap.put(R.id.clContent, 2);
        viewIdMap.put(R.id.ivCloseIcon, 3);
        viewIdMap.put(R.id.cancelButton, 4);
        viewIdMap.put(R.id.resetButton, 5);
        viewIdMap.put(R.id.loginButton, 6);
        viewIdMap.put(R.id.errorText, 7);
        viewIdMap.put(R.id.usernameInput, 8);
        viewIdMap.put(R.id.passwordInput, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ViewLoginDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots are index 0 for the root and 1 to 9 for the ids in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIdMap));
    }

    private ViewLoginDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 6, loginButton, is cast to TextView, which also accepts any Button, since Button
        // extends TextView.
        super(bindingComponent, view, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (Button) bindings[4]
            , (HBButton) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[9]
);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Binds the e-mail and password inputs both ways to the view model's username and password.
     */
    @Override
    public void setViewModel(@Nullable CustomerLoginViewModel viewModel) {
        this.mViewModel = viewModel;
        if (viewModel == null) {
            // A null model is stored as such and nothing else happens, so the inputs keep whatever
            // text they had.
            return;
        }
        // The texts are filled before the watchers are added, so this first fill does not reach
        // onTextChanged and does not write back to the model.
        usernameInput.setText(viewModel.getUsername().getValue());
        passwordInput.setText(viewModel.getPassword().getValue());
        usernameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change pushes the whole current text: typing "a" after "x" sets the value
                // to "xa", and a null sequence becomes null.
                viewModel.getUsername().setValue(s == null ? null : s.toString());
            }
        });
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.getPassword().setValue(s == null ? null : s.toString());
            }
        });
    }

    /**
     * Shows the view model's e-mail error on the e-mail input while the screen lives; observing it
     * also keeps the e-mail check current, which the login reads.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // If the owner arrives before any model, mViewModel is still null here and no error
        // observer is added.
        if (lifecycleOwner != null && mViewModel != null) {
            // The observer is bound to the owner's lifecycle, so it is removed when that lifecycle
            // is destroyed. Each error value goes straight to setError, and null clears the shown
            // error.
            mViewModel.getEmailError().observe(lifecycleOwner, error -> usernameInput.setError(error));
        }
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value, stores nothing and returns true; the model goes in through
        // setViewModel instead.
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
