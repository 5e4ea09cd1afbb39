/*
 * Keeps direct references to the views of an address form: four text inputs with their layouts,
 * three radio buttons in a radio group, a spinner, buttons, dividers, labels and two nested
 * bindings. A subclass passes every view to the constructor, which stores each in a final field.
 * The subclass also supplies setViewModel, which holds the checkout billing view model in
 * mViewModel. The getters at the end return the same fields under task names, so a view can be
 * reached either way.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.common.view.SupportModuleView;

import address.form.CheckoutBillingViewModel;

/**
 * Abstract, so it can only be created through a subclass that implements setViewModel and the
 * binding work ViewDataBinding leaves open.
 */
public abstract class AddressFormBinding extends ViewDataBinding {

    /**
     * Nothing in this class reads or assigns it, and unlike FormSectionBinding it has no getter.
     */
    protected CheckoutBillingViewModel mViewModel;

    public final Barrier barrier;
    public final HBButton submitButton;
    public final TextView heading;
    public final View firstDivider;
    public final View secondDivider;
    /**
     * Typed as NoteBinding rather than as a View, so the views inside it are reached through it;
     * getLoginHint returns it.
     */
    public final NoteBinding headerBinding;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final ContentBinding contentBinding;
    public final Group group;
    public final ImageButton closeButton;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final MaterialRadioButton firstOption;
    public final MaterialRadioButton secondOption;
    public final MaterialRadioButton thirdOption;
    public final RadioGroup optionGroup;
    public final Spinner spinner;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final TextInputLayout thirdLayout;
    public final TextInputLayout fourthLayout;
    public final SupportModuleView moduleView;
    public final TextView label;
    public final TextView caption;
    public final TextView note;
    public final TextView footnote;
    public final MaterialButton confirmButton;

    /**
     * Argument order differs from field order: headerBinding, contentBinding and the four layouts
     * come after moduleView. Many arguments share a type (four TextInputEditText, four
     * TextInputLayout, three MaterialRadioButton, five TextView), so a swapped pair still compiles
     * but stores the wrong view.
     */
    protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Barrier barrier, HBButton submitButton, TextView heading, View firstDivider, View secondDivider,
                                 TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, TextInputEditText fourthInput,
                                 Group group, ImageButton closeButton, LinearLayout leftContainer, LinearLayout rightContainer, MaterialRadioButton firstOption,
                                 MaterialRadioButton secondOption, MaterialRadioButton thirdOption, RadioGroup optionGroup,
                                 Spinner spinner, SupportModuleView moduleView,
                                 NoteBinding headerBinding,
                                 ContentBinding contentBinding,
                                 TextInputLayout firstLayout,
                                 TextInputLayout secondLayout,
                                 TextInputLayout thirdLayout,
                                 TextInputLayout fourthLayout,
                                 TextView label,
                                 TextView caption,
                                 TextView note,
                                 TextView footnote,
                                 MaterialButton confirmButton) {
        // Java requires this call first; the base class keeps the binding component, the root view
        // and the count of observable local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.submitButton = submitButton;
        this.heading = heading;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.headerBinding = headerBinding;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.contentBinding = contentBinding;
        this.group = group;
        this.closeButton = closeButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.optionGroup = optionGroup;
        this.spinner = spinner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.moduleView = moduleView;
        this.label = label;
        this.caption = caption;
        this.note = note;
        this.footnote = footnote;
        this.confirmButton = confirmButton;
    }

    public abstract void setViewModel(CheckoutBillingViewModel viewModel);

    /** The names the checkout address screen (CheckoutAddressFragment) reads the views by. */
    public SupportModuleView getSupportModule() { return moduleView; }
    /**
     * getHelpButton returns closeButton and getFormContainer returns leftContainer, so the task
     * name and the field name differ for the same view.
     */
    public ImageButton getHelpButton() { return closeButton; }
    public LinearLayout getFormContainer() { return leftContainer; }
    /**
     * The continue action is submitButton, the HBButton, not confirmButton.
     */
    public HBButton getContinueButton() { return submitButton; }
    /**
     * Radio getters run against field order: same address is thirdOption, other address is
     * secondOption and store is firstOption. Compare optionGroup's checked id with these getters,
     * not with field position.
     */
    public MaterialRadioButton getSameAddressRadio() { return thirdOption; }
    public MaterialRadioButton getOtherAddressRadio() { return secondOption; }
    public MaterialRadioButton getStoreRadio() { return firstOption; }
    public RadioGroup getAddressRadioGroup() { return optionGroup; }
    /**
     * Registered info text is caption; label, note and footnote have no getter.
     */
    public TextView getRegisteredInfoText() { return caption; }
    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so this getter
     * shows or hides the privacy views together; the privacy link is confirmButton.
     */
    public Group getPrivacyGroup() { return group; }
    public MaterialButton getPrivacyLink() { return confirmButton; }
    /**
     * Login pieces: the container is rightContainer, the teaser is contentBinding and the hint is
     * headerBinding.
     */
    public LinearLayout getLoginContainer() { return rightContainer; }
    public ContentBinding getLoginTeaser() { return contentBinding; }
    public NoteBinding getLoginHint() { return headerBinding; }
}
