/*
 * Holds the views of a shipping address section: three text inputs with their layouts and labels,
 * a radio group, a spinner, two linear containers, an action button, a module view and a nested
 * header binding. The constructor copies each argument to its final field after the base class
 * setup. A subclass's setViewModel supplies the shipping view model, which getViewModel then
 * returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.common.view.SupportModuleView;

import address.form.ShippingAddressViewModel;

public abstract class FormSectionBinding extends ViewDataBinding {
    /**
     * Typed as NoteBinding, the same type AddressFormBinding uses for its header, so its views are
     * reached through this binding.
     */
    public final NoteBinding headerBinding;
    public final Barrier barrier;
    public final HBButton actionButton;
    public final ConstraintLayout container;
    /**
     * Holds the section's view model; only setViewModel in a subclass assigns it, so it is
     * null before that call.
     */
    protected ShippingAddressViewModel mSectionViewModel;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final RadioGroup optionGroup;
    public final Spinner spinner;
    public final SupportModuleView moduleView;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final TextInputLayout thirdLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * Argument order differs from field order: container and the inputs come before the two
     * containers, and moduleView comes before the layouts. Three TextInputEditText, three
     * TextInputLayout and three TextView arguments share types, so a swapped pair still compiles
     * but stores the wrong view.
     */
    protected FormSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, NoteBinding headerBinding,
                                 Barrier barrier, HBButton actionButton, ConstraintLayout container, TextInputEditText firstInput, TextInputEditText secondInput,
                                 TextInputEditText thirdInput, LinearLayout leftContainer, LinearLayout rightContainer, RadioGroup optionGroup,
                                 Spinner spinner, SupportModuleView moduleView, TextInputLayout firstLayout, TextInputLayout secondLayout,
                                 TextInputLayout thirdLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super(_bindingComponent, _root, _localFieldCount);

        this.headerBinding = headerBinding;
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.container = container;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.optionGroup = optionGroup;
        this.spinner = spinner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.moduleView = moduleView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public abstract void setViewModel(ShippingAddressViewModel viewModel);

    /**
     * Returns the field as it stands, with no lock, so a caller sees whatever the last
     * setViewModel stored.
     */
    public ShippingAddressViewModel getViewModel() {
        return mSectionViewModel;
    }
}
