/*
 * Exposes a login form's icons, content layout, buttons, error text and two TextInputEditText
 * inputs as final fields, plus a nullable CustomerLoginViewModel. A concrete subclass maps the
 * views and implements setViewModel. Here the model is only read back through getViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;
import com.google.android.material.textfield.TextInputEditText;
import customer.account.CustomerLoginViewModel;

/**
 * The login form: e-mail and password, the log-in, register and forgot-password buttons, the hero
 * image above them, and the CustomerLoginViewModel the inputs are bound to.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final ImageView passwordIcon;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivCloseIcon;
    @NonNull
    public final Button cancelButton;
    /**
     * HBButton is the project's button type, unlike cancelButton, which is a plain Button; each
     * field type must match the cast the subclass applies to its slot.
     */
    @NonNull
    public final HBButton resetButton;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextInputEditText usernameInput;
    @NonNull
    public final TextInputEditText passwordInput;

    /**
     * Protected so the subclass's setViewModel can write it; null until then, and nothing here
     * checks it.
     */
    @Nullable
    protected CustomerLoginViewModel mViewModel;

    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView passwordIcon
        , ConstraintLayout clContent
        , ImageView ivCloseIcon
        , Button cancelButton
        , HBButton resetButton
        , TextView loginButton
        , TextView errorText
        , TextInputEditText usernameInput
        , TextInputEditText passwordInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordIcon = passwordIcon;
        this.clContent = clContent;
        this.ivCloseIcon = ivCloseIcon;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.loginButton = loginButton;
        this.errorText = errorText;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
    }

    /**
     * Implemented by the subclass, which decides how the model reaches the bound views; the
     * annotation allows null.
     */
    public abstract void setViewModel(@Nullable CustomerLoginViewModel viewModel);

    @Nullable
    public CustomerLoginViewModel getViewModel() {
        return mViewModel;
    }
}
