/*
 * Declares a two-field input form: a submit button, two edit texts each with a TextInputLayout,
 * and an error text. A subclass supplies all of them, and each is kept in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton submitButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText secondInput;
    /**
     * Each layout matches by name the input with the same prefix. The constructor assigns them
     * separately, so the pairing rests entirely on the subclass's argument order.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout secondInputLayout;
    @NonNull
    public final android.widget.TextView errorText;
    /**
     * Takes six positional arguments. The two edit texts share a type, and so do the two layouts,
     * so swapping either pair still compiles.
     */
    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brisadex.brisadex.common.view.HBButton submitButton
        , com.google.android.material.textfield.TextInputEditText firstInput
        , com.google.android.material.textfield.TextInputEditText secondInput
        , com.google.android.material.textfield.TextInputLayout firstInputLayout
        , com.google.android.material.textfield.TextInputLayout secondInputLayout
        , android.widget.TextView errorText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.errorText = errorText;
    }
}
