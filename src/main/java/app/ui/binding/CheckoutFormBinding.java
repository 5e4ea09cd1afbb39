package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.registration.viewmodel.RegistrationViewModel;

/**
 * Holds 65 required view references plus one variable, handler, typed as RegistrationViewModel.
 */
public abstract class CheckoutFormBinding extends ViewDataBinding {
    /**
     * Stays null until setHandler assigns it. Being protected, it is visible only to subclasses
     * and this package.
     */
    protected RegistrationViewModel handler;
    /**
     * Each barrier sits at the outer edge of the views it references, so moving those views moves
     * the barrier too.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierTop;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierMiddle;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierBottom;
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton submitButton;
    /**
     * Five check boxes of one type; a subclass that swaps two of them compiles but wires the wrong
     * box.
     */
    @NonNull
    public final android.widget.CheckBox optionOne;
    @NonNull
    public final android.widget.CheckBox optionTwo;
    @NonNull
    public final android.widget.CheckBox optionThree;
    @NonNull
    public final android.widget.CheckBox optionFour;
    @NonNull
    public final android.widget.CheckBox optionFive;
    /**
     * There are twelve edit texts here and four more after autoCompleteField. That makes sixteen,
     * and with autoCompleteField seventeen inputs, against seventeen TextInputLayout fields.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText email;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText phone;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText street;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText zipCode;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText city;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText country;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText state;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText birthday;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText companyName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText vatNumber;
    @NonNull
    public final com.brisadex.brisadex.common.view.InstantAutoComplete autoCompleteField;
    /**
     * password and passwordConfirm are adjacent and share a type, so a swap in a subclass call
     * compiles unnoticed.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText password;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordConfirm;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText notes;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText comment;
    /**
     * Setting visibility on a ConstraintLayout Group applies it to every view the group
     * references, so each of these four toggles a set of views at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupAddress;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupContact;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupPayment;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupShipping;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;
    /**
     * A Spinner holds a selection rather than typed text, so its value is read through the
     * selected position, not as an edit text.
     */
    @NonNull
    public final android.widget.Spinner countrySpinner;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Seventeen TextInputLayout fields, ending with extraLayout. Hint and error display belong to
     * these layouts rather than to the edit texts.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout streetLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout zipLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout countryLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout stateLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout birthdayLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout companyLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout vatLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordConfirmLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout notesLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout commentLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout extraLayout;
    /**
     * Thirteen plain TextViews: four named texts, then labelOne to labelNine. All share a type, so
     * parameter order is the only guard against crossed wiring.
     */
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.widget.TextView labelFive;
    @NonNull
    public final android.widget.TextView labelSix;
    @NonNull
    public final android.widget.TextView labelSeven;
    @NonNull
    public final android.widget.TextView labelEight;
    @NonNull
    public final android.widget.TextView labelNine;
    /**
     * Implemented by the concrete binding; the annotation allows null to be passed.
     */
    public abstract void setHandler(@Nullable RegistrationViewModel handler);
    /**
     * 65 views in a fixed order: 3 barriers, submitButton, 5 check boxes, 12 edit texts,
     * autoCompleteField, 4 edit texts, 4 groups, 5 single views, 17 input layouts, 4 texts and 9
     * labels. Check: 3+1+5+12+1+4+4+5+17+4+9 = 65. Subclasses pass views by position, so inserting
     * a view means changing every call.
     */
    protected CheckoutFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierTop
        , androidx.constraintlayout.widget.Barrier barrierMiddle
        , androidx.constraintlayout.widget.Barrier barrierBottom
        , com.brisadex.brisadex.common.view.HBButton submitButton
        , android.widget.CheckBox optionOne
        , android.widget.CheckBox optionTwo
        , android.widget.CheckBox optionThree
        , android.widget.CheckBox optionFour
        , android.widget.CheckBox optionFive
        , com.google.android.material.textfield.TextInputEditText firstName
        , com.google.android.material.textfield.TextInputEditText lastName
        , com.google.android.material.textfield.TextInputEditText email
        , com.google.android.material.textfield.TextInputEditText phone
        , com.google.android.material.textfield.TextInputEditText street
        , com.google.android.material.textfield.TextInputEditText zipCode
        , com.google.android.material.textfield.TextInputEditText city
        , com.google.android.material.textfield.TextInputEditText country
        , com.google.android.material.textfield.TextInputEditText state
        , com.google.android.material.textfield.TextInputEditText birthday
        , com.google.android.material.textfield.TextInputEditText companyName
        , com.google.android.material.textfield.TextInputEditText vatNumber
        , com.brisadex.brisadex.common.view.InstantAutoComplete autoCompleteField
        , com.google.android.material.textfield.TextInputEditText password
        , com.google.android.material.textfield.TextInputEditText passwordConfirm
        , com.google.android.material.textfield.TextInputEditText notes
        , com.google.android.material.textfield.TextInputEditText comment
        , androidx.constraintlayout.widget.Group groupAddress
        , androidx.constraintlayout.widget.Group groupContact
        , androidx.constraintlayout.widget.Group groupPayment
        , androidx.constraintlayout.widget.Group groupShipping
        , android.widget.ImageView iconImage
        , android.widget.ImageButton closeButton
        , com.google.android.material.button.MaterialButton nextButton
        , android.widget.Spinner countrySpinner
        , androidx.core.widget.NestedScrollView scrollView
        , com.google.android.material.textfield.TextInputLayout firstNameLayout
        , com.google.android.material.textfield.TextInputLayout lastNameLayout
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputLayout phoneLayout
        , com.google.android.material.textfield.TextInputLayout streetLayout
        , com.google.android.material.textfield.TextInputLayout zipLayout
        , com.google.android.material.textfield.TextInputLayout cityLayout
        , com.google.android.material.textfield.TextInputLayout countryLayout
        , com.google.android.material.textfield.TextInputLayout stateLayout
        , com.google.android.material.textfield.TextInputLayout birthdayLayout
        , com.google.android.material.textfield.TextInputLayout companyLayout
        , com.google.android.material.textfield.TextInputLayout vatLayout
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , com.google.android.material.textfield.TextInputLayout passwordConfirmLayout
        , com.google.android.material.textfield.TextInputLayout notesLayout
        , com.google.android.material.textfield.TextInputLayout commentLayout
        , com.google.android.material.textfield.TextInputLayout extraLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView errorText
        , android.widget.TextView hintText
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , android.widget.TextView labelSix
        , android.widget.TextView labelSeven
        , android.widget.TextView labelEight
        , android.widget.TextView labelNine
        ) {
        // Only stores references; _localFieldCount tells the base how many observable fields the
        // subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        // The @NonNull annotations are not checked at runtime here, so an argument is stored
        // exactly as passed.
        this.barrierTop = barrierTop;
        this.barrierMiddle = barrierMiddle;
        this.barrierBottom = barrierBottom;
        this.submitButton = submitButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.street = street;
        this.zipCode = zipCode;
        this.city = city;
        this.country = country;
        this.state = state;
        this.birthday = birthday;
        this.companyName = companyName;
        this.vatNumber = vatNumber;
        this.autoCompleteField = autoCompleteField;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.notes = notes;
        this.comment = comment;
        this.groupAddress = groupAddress;
        this.groupContact = groupContact;
        this.groupPayment = groupPayment;
        this.groupShipping = groupShipping;
        this.iconImage = iconImage;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.countrySpinner = countrySpinner;
        this.scrollView = scrollView;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.streetLayout = streetLayout;
        this.zipLayout = zipLayout;
        this.cityLayout = cityLayout;
        this.countryLayout = countryLayout;
        this.stateLayout = stateLayout;
        this.birthdayLayout = birthdayLayout;
        this.companyLayout = companyLayout;
        this.vatLayout = vatLayout;
        this.passwordLayout = passwordLayout;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.notesLayout = notesLayout;
        this.commentLayout = commentLayout;
        this.extraLayout = extraLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }
}
