/*
 * Abstract holder for the registration confirmation layout. A subclass passes the message TextView
 * and the continue Button to the constructor and implements setViewModel, while getViewModel hands
 * back whatever mViewModel holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.registration.viewmodel.StartViewModel;

/**
 * The registration confirmation: the message of its StartViewModel and the continue button.
 */
public abstract class RegistrationConfirmationBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button continueButton;

    @Nullable
    protected StartViewModel mViewModel;

    protected RegistrationConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText
        , Button continueButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.continueButton = continueButton;
    }

    public abstract void setViewModel(@Nullable StartViewModel viewModel);

    @Nullable
    public StartViewModel getViewModel() {
        // Stays null until a subclass stores a model in mViewModel.
        return mViewModel;
    }
}
