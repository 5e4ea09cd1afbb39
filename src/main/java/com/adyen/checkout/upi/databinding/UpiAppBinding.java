/*
 * Gives typed access to the views of the upi_app layout: a logo image, a radio button, an app name
 * text, a divider and a barrier. Instances come only from bind. bind looks up each child by ID in
 * a fixed order and throws a NullPointerException that names the first missing ID. The inflate
 * overloads inflate the layout and pass its root to bind. The root must be a ConstraintLayout, and
 * it is stored both as the root and as layoutUpiApp.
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

public final class UpiAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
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
     * Private, so every instance comes from bind, and only after each lookup has returned a
     * non-null view.
     */
    private UpiAppBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierDivider,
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
    public static UpiAppBinding bind(@NonNull View view) {
        // viewId is reassigned before every lookup, so when the nested checks fall through it
        // holds the ID that failed. For example, if the barrier and divider are found but the logo
        // is not, the exception names imageView_upi_logo.
        int viewId = R.id.barrier_divider;
        Barrier barrier = ViewBindings.findChildViewById(view, viewId);
        if (barrier != null) {
            viewId = R.id.divider_upi_app;
            View divider = ViewBindings.findChildViewById(view, viewId);
            if (divider != null) {
                viewId = R.id.imageView_upi_logo;
                RoundCornerImageView imageView = ViewBindings.findChildViewById(view, viewId);
                if (imageView != null) {
                    // The root itself is cast rather than looked up. Binding a view that is not a
                    // ConstraintLayout therefore throws ClassCastException here instead of the
                    // missing-view exception.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    viewId = R.id.radioButton_upi_app;
                    MaterialRadioButton radioButton = ViewBindings.findChildViewById(view, viewId);
                    if (radioButton != null) {
                        viewId = R.id.textView_upi_app_name;
                        AppCompatTextView textView = ViewBindings.findChildViewById(view, viewId);
                        if (textView != null) {
                            return new UpiAppBinding(layout, barrier, divider, imageView, layout,
                                    radioButton, textView);
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null; getResourceName turns that numeric ID into
        // its resource name for the message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UpiAppBinding inflate(@NonNull LayoutInflater view) {
        return inflate(view, (ViewGroup)null, false);
    }

    @NonNull
    public static UpiAppBinding inflate(@NonNull LayoutInflater view, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new layout root instead of
        // the parent. Attaching is then done by hand below, and a null parent with attachToParent
        // true would throw in addView.
        View view2 = view.inflate(R.layout.upi_app, parent, false);
        if (attachToParent) {
            parent.addView(view2);
        }

        return bind(view2);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
