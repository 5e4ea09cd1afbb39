/*
 * Gives typed access to the views of the upi_view layout: three buttons, a button toggle group, a
 * VPA text input layout and its edit text, a recycler view and three text views. Unlike the other
 * bindings here, its root is the parent container. inflate requires a non-null parent, inflates
 * upi_view into it and then binds the parent. bind looks up ten child IDs in a fixed order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.adyen.checkout.upi.databinding;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.upi.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

public final class UpiViewBinding implements ViewBinding {
    @NonNull
    public final MaterialButton buttonIntent;
    @NonNull
    public final MaterialButton buttonQrCode;
    @NonNull
    public final MaterialButton buttonVpa;
    @NonNull
    public final AdyenTextInputEditText editTextVpa;
    @NonNull
    public final RecyclerView recyclerViewUpiIntent;
    @NonNull
    public final TextInputLayout textInputLayoutVpa;
    @NonNull
    public final TextView textViewModeSelection;
    @NonNull
    public final TextView textViewNoAppSelected;
    @NonNull
    public final TextView textViewQrCodeDescription;
    @NonNull
    public final MaterialButtonToggleGroup toggleButtonChoice;

    /**
     * Private, so only bind builds instances, after every view has been found. rootView here is a
     * plain View rather than a ConstraintLayout.
     */
    private UpiViewBinding(@NonNull View rootView, @NonNull MaterialButton buttonIntent,
            @NonNull MaterialButton buttonQrCode, @NonNull MaterialButton buttonVpa,
            @NonNull AdyenTextInputEditText editTextVpa, @NonNull RecyclerView recyclerViewUpiIntent,
            @NonNull TextInputLayout textInputLayoutVpa, @NonNull TextView textViewModeSelection,
            @NonNull TextView textViewNoAppSelected, @NonNull TextView textViewQrCodeDescription,
            @NonNull MaterialButtonToggleGroup toggleButtonChoice) {
        this.rootView = rootView;
        this.buttonIntent = buttonIntent;
        this.buttonQrCode = buttonQrCode;
        this.buttonVpa = buttonVpa;
        this.editTextVpa = editTextVpa;
        this.recyclerViewUpiIntent = recyclerViewUpiIntent;
        this.textInputLayoutVpa = textInputLayoutVpa;
        this.textViewModeSelection = textViewModeSelection;
        this.textViewNoAppSelected = textViewNoAppSelected;
        this.textViewQrCodeDescription = textViewQrCodeDescription;
        this.toggleButtonChoice = toggleButtonChoice;
    }

    @NonNull
    public static UpiViewBinding bind(@NonNull View rootView) {
        // The ten lookups run in order: three buttons, the VPA edit text, the recycler view, the
        // VPA input layout, three text views and the toggle group. viewId tracks the current
        // lookup. For example, if everything up to textView_noAppSelected is found but
        // textView_qrCodeDescription is not, the exception names textView_qrCodeDescription.
        int viewId = R.id.button_intent;
        MaterialButton button1 = ViewBindings.findChildViewById(rootView, viewId);
        if (button1 != null) {
            viewId = R.id.button_qrCode;
            MaterialButton button2 = ViewBindings.findChildViewById(rootView, viewId);
            if (button2 != null) {
                viewId = R.id.button_vpa;
                MaterialButton button3 = ViewBindings.findChildViewById(rootView, viewId);
                if (button3 != null) {
                    viewId = R.id.editText_vpa;
                    AdyenTextInputEditText editText = ViewBindings.findChildViewById(rootView, viewId);
                    if (editText != null) {
                        viewId = R.id.recyclerView_upiIntent;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
                        if (recyclerView != null) {
                            viewId = R.id.textInputLayout_vpa;
                            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView,
                                    viewId);
                            if (inputLayout != null) {
                                viewId = R.id.textView_modeSelection;
                                TextView textView1 = ViewBindings.findChildViewById(rootView, viewId);
                                if (textView1 != null) {
                                    viewId = R.id.textView_noAppSelected;
                                    TextView textView2 = ViewBindings.findChildViewById(rootView,
                                            viewId);
                                    if (textView2 != null) {
                                        viewId = R.id.textView_qrCodeDescription;
                                        TextView textView3 = ViewBindings.findChildViewById(
                                                rootView, viewId);
                                        if (textView3 != null) {
                                            viewId = R.id.toggleButton_choice;
                                            MaterialButtonToggleGroup toggleButtonGroup = ViewBindings.findChildViewById(rootView,
                                                    viewId);
                                            if (toggleButtonGroup != null) {
                                                // The root passed in is used as-is with no cast, so
                                                // any View that contains all ten IDs can be bound.
                                                return new UpiViewBinding(rootView, button1, button2,
                                                        button3, editText, recyclerView,
                                                        inputLayout, textView1, textView2, textView3,
                                                        toggleButtonGroup);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Converts the failing numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UpiViewBinding inflate(@NonNull LayoutInflater input, @NonNull ViewGroup parent) {
        // The parent is checked explicitly, and a NullPointerException labelled parent is thrown
        // before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate with a non-null root attaches the inflated views to parent,
            // so the upi_view views end up inside parent.
            input.inflate(R.layout.upi_view, parent);
            // bind is given the parent, not the inflated view. getRoot therefore returns the
            // container the caller supplied, which may also hold other views.
            return bind(parent);
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Holds the container passed to inflate, or the view passed to bind, and is never replaced
     * after construction.
     */
    @NonNull
    private final View rootView;
}
