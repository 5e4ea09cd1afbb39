/*
 * Gives typed access to the views of the upi_app_manual_address layout. These are a radio button,
 * a logo and an app name text, plus a text input layout and its edit text, a divider and a
 * barrier. bind looks up seven child IDs one after another and returns a binding only if every one
 * is found. Otherwise it throws a NullPointerException carrying the resource name of the first ID
 * not found. The inflate overloads inflate that layout and hand it to bind, and the root, which
 * must be a ConstraintLayout, doubles as layoutUpiManualAddress.
 */
package com.adyen.checkout.upi.databinding;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView;
import com.adyen.checkout.upi.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;

public final class UpiAppManualAddressBinding implements ViewBinding {
    @NonNull
    public final Barrier barrierManualAddress;
    @NonNull
    public final View dividerUpiManualAddress;
    @NonNull
    public final AdyenTextInputEditText editTextManualAddress;
    @NonNull
    public final RoundCornerImageView imageViewUpiLogo;
    @NonNull
    public final ConstraintLayout layoutUpiManualAddress;
    @NonNull
    public final MaterialRadioButton radioButtonUpiManualAddress;
    @NonNull
    public final TextInputLayout textInputLayoutManualAddress;
    @NonNull
    public final AppCompatTextView textViewUpiAppName;

    /**
     * Private, with bind as its only caller; bind passes the root for both rootView and
     * layoutUpiManualAddress.
     */
    private UpiAppManualAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierManualAddress,
            @NonNull View dividerUpiManualAddress,
            @NonNull AdyenTextInputEditText editTextManualAddress,
            @NonNull RoundCornerImageView imageViewUpiLogo,
            @NonNull ConstraintLayout layoutUpiManualAddress,
            @NonNull MaterialRadioButton radioButtonUpiManualAddress,
            @NonNull TextInputLayout textInputLayoutManualAddress,
            @NonNull AppCompatTextView textViewUpiAppName) {
        this.rootView = rootView;
        this.barrierManualAddress = barrierManualAddress;
        this.dividerUpiManualAddress = dividerUpiManualAddress;
        this.editTextManualAddress = editTextManualAddress;
        this.imageViewUpiLogo = imageViewUpiLogo;
        this.layoutUpiManualAddress = layoutUpiManualAddress;
        this.radioButtonUpiManualAddress = radioButtonUpiManualAddress;
        this.textInputLayoutManualAddress = textInputLayoutManualAddress;
        this.textViewUpiAppName = textViewUpiAppName;
    }

    @NonNull
    public static UpiAppManualAddressBinding bind(@NonNull View rootView) {
        // Lookup order is barrier, divider, edit text, logo, radio button, input layout, then app
        // name, and viewId is updated before each one so a failure reports the right ID. For
        // example, if every view except the input layout is found, the message names
        // textInputLayout_manual_address.
        int viewId = R.id.barrier_manual_address;
        Barrier barrier = ViewBindings.findChildViewById(rootView, viewId);
        if (barrier != null) {
            viewId = R.id.divider_upi_manual_address;
            View view = ViewBindings.findChildViewById(rootView, viewId);
            if (view != null) {
                viewId = R.id.editText_manual_address;
                AdyenTextInputEditText editText = ViewBindings.findChildViewById(rootView, viewId);
                if (editText != null) {
                    viewId = R.id.imageView_upi_logo;
                    RoundCornerImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
                    if (imageView != null) {
                        // The root is cast, not searched for. It must be a ConstraintLayout, or a
                        // ClassCastException is thrown here before the remaining three lookups
                        // run.
                        ConstraintLayout layout = (ConstraintLayout) rootView;
                        viewId = R.id.radioButton_upi_manual_address;
                        MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView,
                                viewId);
                        if (radioButton != null) {
                            viewId = R.id.textInputLayout_manual_address;
                            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView,
                                    viewId);
                            if (inputLayout != null) {
                                viewId = R.id.textView_upi_app_name;
                                AppCompatTextView textView = ViewBindings.findChildViewById(
                                        rootView, viewId);
                                if (textView != null) {
                                    return new UpiAppManualAddressBinding(layout, barrier, view,
                                            editText, imageView, layout, radioButton, inputLayout,
                                            textView);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null; viewId is that lookup's ID, and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UpiAppManualAddressBinding inflate(@NonNull LayoutInflater view) {
        // Convenience overload: there is no parent, so the returned root is left unattached.
        return inflate(view, (ViewGroup)null, false);
    }

    @NonNull
    public static UpiAppManualAddressBinding inflate(@NonNull LayoutInflater view, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the inflated root. The optional attach
        // below uses addView, which requires parent to be non-null in that case.
        View inflatedView = view.inflate(R.layout.upi_app_manual_address, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }

        return bind(inflatedView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Assigned once in the constructor and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
}
