/*
 * Gives typed access to the views of the upi_app_generic layout, which uses the same view IDs and
 * types as upi_app: barrier, divider, logo, radio button and app name text. bind resolves each ID
 * in turn and builds the binding only when all of them are present. Otherwise it throws a
 * NullPointerException with the missing ID's resource name. The inflate overloads inflate
 * upi_app_generic and pass the result to bind, whose cast requires the root to be a
 * ConstraintLayout.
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

import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView;
import com.adyen.checkout.upi.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class UpiAppGenericBinding implements ViewBinding {
    @NonNull
    public final Barrier barrierDivider;
    @NonNull
    public final View dividerUpiApp;
    @NonNull
    public final RoundCornerImageView imageViewUpiLogo;
    @NonNull
    public final ConstraintLayout layoutUpiApp;
    @NonNull
    public final MaterialRadioButton radioButtonUpiApp;
    @NonNull
    public final AppCompatTextView textViewUpiAppName;

    /**
     * bind passes the same ConstraintLayout for both rootView and layoutUpiApp, so the two fields
     * always refer to one object.
     */
    private UpiAppGenericBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierDivider,
            @NonNull View dividerUpiApp, @NonNull RoundCornerImageView imageViewUpiLogo,
            @NonNull ConstraintLayout layoutUpiApp,
            @NonNull MaterialRadioButton radioButtonUpiApp,
            @NonNull AppCompatTextView textViewUpiAppName) {
        this.rootView = rootView;
        this.barrierDivider = barrierDivider;
        this.dividerUpiApp = dividerUpiApp;
        this.imageViewUpiLogo = imageViewUpiLogo;
        this.layoutUpiApp = layoutUpiApp;
        this.radioButtonUpiApp = radioButtonUpiApp;
        this.textViewUpiAppName = textViewUpiAppName;
    }

    @NonNull
    public static UpiAppGenericBinding bind(@NonNull View rootView) {
        // Lookups run barrier, divider, logo, radio button, then app name. viewId always holds the
        // ID of the last lookup tried, which is the failing one when the chain falls through.
        int viewId = R.id.barrier_divider;
        Barrier barrier = ViewBindings.findChildViewById(rootView, viewId);
        if (barrier != null) {
            viewId = R.id.divider_upi_app;
            View view = ViewBindings.findChildViewById(rootView, viewId);
            if (view != null) {
                viewId = R.id.imageView_upi_logo;
                RoundCornerImageView imageView = ViewBindings.findChildViewById(rootView, viewId);
                if (imageView != null) {
                    // This casts the root itself; a root of any other type throws
                    // ClassCastException rather than reporting a missing view.
                    ConstraintLayout layout = (ConstraintLayout) rootView;
                    viewId = R.id.radioButton_upi_app;
                    MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, viewId);
                    if (radioButton != null) {
                        viewId = R.id.textView_upi_app_name;
                        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, viewId);
                        if (textView != null) {
                            return new UpiAppGenericBinding(layout, barrier, view, imageView, layout,
                                    radioButton, textView);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UpiAppGenericBinding inflate(@NonNull LayoutInflater view) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a container.
        return inflate(view, (ViewGroup)null, false);
    }

    @NonNull
    public static UpiAppGenericBinding inflate(@NonNull LayoutInflater view, ViewGroup parent,
            boolean attachToParent) {
        // inflate never attaches the layout itself. When attachToParent is true the layout is
        // added with addView, which needs a non-null parent.
        View inflatedView = view.inflate(R.layout.upi_app_generic, parent, false);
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
     * Set once in the constructor and returned by getRoot; it is the same object as layoutUpiApp.
     */
    @NonNull
    private final ConstraintLayout rootView;
}
