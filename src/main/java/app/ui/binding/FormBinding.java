/*
 * Abstract binding for a form with four text inputs, each paired with its TextInputLayout, plus a
 * submit HBButton, a clear ImageButton, a scroll view and one CheckoutViewModel variable.
 * Subclasses find the views and pass them to the constructor. The view model arrives later through
 * setViewModel, and the subclass implementation decides how it reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import app.model3.CheckoutViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class FormBinding extends ViewDataBinding {
    /**
     * Null until a subclass stores a value, typically in setViewModel. It is protected so that
     * subclass can read it.
     */
    protected CheckoutViewModel viewModel;
    // views
    public final HBButton submitButton;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText confirmInput;
    public final TextInputEditText phoneInput;
    public final ImageButton clearButton;
    public final ScrollView scrollView;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout confirmLayout;
    public final TextInputLayout phoneLayout;

    /**
     * The inputs share one type and the layouts share another, so argument order alone decides
     * which view lands in which field. localFieldCount goes straight to ViewDataBinding.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount
        , HBButton submitButton
        , TextInputEditText emailInput
        , TextInputEditText passwordInput
        , TextInputEditText confirmInput
        , TextInputEditText phoneInput
        , ImageButton clearButton
        , ScrollView scrollView
        , TextInputLayout emailLayout
        , TextInputLayout passwordLayout
        , TextInputLayout confirmLayout
        , TextInputLayout phoneLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.phoneInput = phoneInput;
        this.clearButton = clearButton;
        this.scrollView = scrollView;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.phoneLayout = phoneLayout;
    }
    // variables
    public abstract void setViewModel(CheckoutViewModel viewModel);

}
