/*
 * Exposes a single-field form's views (button, input layout and its edit text) as final fields.
 * The protected constructor assigns them once, and a concrete binding calls it with views it found
 * in its layout.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A form with one input field and its submit button (the password reset request).
 */
public abstract class FormFieldBinding extends ViewDataBinding {
    @NonNull
    public final HBButton submitButton;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextInputEditText inputField;

    protected FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton submitButton
        , TextInputLayout inputLayout
        , TextInputEditText inputField) {
        // The ViewDataBinding constructor runs first with the root and local field count, so the
        // fields are set only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }
}
