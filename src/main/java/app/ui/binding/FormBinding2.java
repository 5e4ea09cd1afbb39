/*
 * Abstract holder for a form layout's views: a submit HBButton, email and password
 * TextInputEditText fields with their TextInputLayout wrappers, and title and subtitle text views.
 * A concrete subclass finds these in the inflated layout and passes them to the constructor, and
 * the final fields are never reassigned afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class FormBinding2 extends ViewDataBinding {
    @NonNull
    public final HBButton submitButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;


    protected FormBinding2(@Nullable final java.lang.Object bindingComponent,
                           @NonNull final View root,
                           final int localFieldCount,
                           @NonNull final HBButton submitButton,
                           @NonNull final TextInputEditText emailInput,
                           @NonNull final TextInputEditText passwordInput,
                           @NonNull final TextInputLayout emailLayout,
                           @NonNull final TextInputLayout passwordLayout,
                           @NonNull final TextView titleView,
                           @NonNull final TextView subtitleView
    ) {
        // ViewDataBinding is built first, and the view fields are assigned only after it has taken
        // the root.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
