/*
 * Gives a long registration and address form a typed handle on every view a subclass finds, each
 * stored in a final field, plus a RegistrationViewModel handler that the subclass sets through
 * setHandler. One set of getters exposes some of those fields under the registration screen's own
 * names. Further getters search the root by id on each call, for views that this binding holds no
 * field for. A caller reaches a view in one of three ways: through a field, through a renamed
 * getter that returns that same field, or through a fresh search of the tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.registration.viewmodel.RegistrationViewModel;

/**
 * Abstract: a subclass supplies the 65 views and the body of setHandler. Nothing in this class
 * reads handler or binds values into the views.
 */
public abstract class CheckoutFormBinding extends ViewDataBinding {
    /**
     * Starts null and has no setter in this class; storing a value is left to setHandler in a
     * subclass.
     */
    protected RegistrationViewModel handler;
    /**
     * First of the three barriers, passed as the first three constructor arguments; no getter
     * below returns any of them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier addressBottomBarrier2;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier addressTopBarrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier addressBottomBarrier;
    /**
     * Also returned by getBtnRegister.
     */
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton submitButton;
    @NonNull
    public final android.widget.CheckBox addressRequiredCheckBox;
    /**
     * getCbLegal returns this box and getCbLegal2 returns the next one. The other three check
     * boxes are reachable only through their fields.
     */
    @NonNull
    public final android.widget.CheckBox newsletterUsCheckBox;
    @NonNull
    public final android.widget.CheckBox newsletterOtherCheckBox;
    @NonNull
    public final android.widget.CheckBox newsletterCheckBox;
    /**
     * Last of the five check boxes, at argument 9. offersOptInGroup and offersInfoText are
     * separate fields, and no code in this class ties their visibility to this box.
     */
    @NonNull
    public final android.widget.CheckBox offersCheckBox;
    /**
     * There are twelve edit texts here and four more after addresses. That makes sixteen,
     * and with addresses seventeen inputs, against seventeen TextInputLayout fields.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText addressExtraEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText addressExtraEditAlt;
    /**
     * getEtAddress returns this field, and getTilAddress returns streetLayout.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText streetEdit;
    /**
     * cityEdit and cityEditAlt are adjacent and share a type, like the street pair, so their
     * argument order carries the same risk.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText cityEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText cityEditAlt;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailEdit;
    /**
     * getEtEmail returns this second email field, not emailEdit, and getTilEmail likewise returns
     * email2Layout.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText email2Edit;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstName2Edit;
    /**
     * Returned by getEtLastPersonalField.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastName2Edit;
    /**
     * No getter returns this field; getTilPassword returns passwordLayout.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordEdit;
    /**
     * getTilCompany returns companyNameLayout, but no getter returns this edit text.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText companyNameEdit;
    /**
     * Returned by getEtPhonenumber; contactPhoneLayout has no getter.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText contactPhoneEdit;
    /**
     * The only InstantAutoComplete input, at argument 22 between the two runs of edit texts.
     * getEtState returns it, and getTilState returns view50.
     */
    @NonNull
    public final com.brisadex.brisadex.common.view.InstantAutoComplete addresses;
    /**
     * streetEditAlt and streetNumberEdit are adjacent and share a type, so a swap in a subclass call
     * compiles unnoticed.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText streetEditAlt;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText streetNumberEdit;
    /**
     * zipCodeEdit and zipCodeEditAlt, like the street and city pairs, come as a plain field and an
     * Alt field assigned separately. No getter returns any Alt field, edit text or layout.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText zipCodeEdit;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText zipCodeEditAlt;
    /**
     * First of four constraint Groups, at constructor arguments 27 to 30; no getter exposes them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group addressGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group extraFieldsGroup;
    /**
     * The groups are plain fields, and this class never sets their visibility, so showing or
     * hiding these rows is left to whatever holds the binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group mailOptInGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group offersOptInGroup;
    /**
     * Declared as an ImageView while privacyButton is an ImageButton; getTilTerms and
     * getTilPrivacy return them with those same types.
     */
    @NonNull
    public final android.widget.ImageView termsButton;
    @NonNull
    public final android.widget.ImageButton privacyButton;
    /**
     * A MaterialButton rather than an edit text; no getter returns it.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton countryInput;
    /**
     * Returned by getTilGender as a Spinner.
     */
    @NonNull
    public final android.widget.Spinner salutationSpinner;
    /**
     * Last of the five single views, at argument 35, directly before the input layouts.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Seventeen TextInputLayout fields, ending with zipCodeLayoutAlt. Hint and error display belong to
     * these layouts rather than to the edit texts.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout addressExtraLayoutAlt;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout streetLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityLayoutAlt;
    /**
     * Returned by getTilState.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout view50;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout email2Layout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstName2Layout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastName2Layout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout companyNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout contactPhoneLayout;
    /**
     * The address-extra layouts are split apart: addressExtraLayoutAlt comes second in this run
     * and addressExtraLayout thirteenth, while their edit texts are adjacent.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout addressExtraLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout streetLayoutAlt;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout streetNumberLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout zipCodeLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout zipCodeLayoutAlt;
    /**
     * Thirteen plain TextViews: four named texts, then textLabel10 to titleText. All share a type, so
     * parameter order is the only guard against crossed wiring.
     */
    @NonNull
    public final android.widget.TextView optionalLabel;
    @NonNull
    public final android.widget.TextView countryLabel;
    @NonNull
    public final android.widget.TextView textLabel8;
    @NonNull
    public final android.widget.TextView textLabel11;
    @NonNull
    public final android.widget.TextView textLabel10;
    @NonNull
    public final android.widget.TextView textLabel9;
    @NonNull
    public final android.widget.TextView newsletterInfoText;
    @NonNull
    public final android.widget.TextView textLabel3;
    @NonNull
    public final android.widget.TextView offersInfoText;
    @NonNull
    public final android.widget.TextView textLabel5;
    @NonNull
    public final android.widget.TextView labelFormTitle;
    /**
     * None of these thirteen TextView fields has a renamed getter.
     */
    @NonNull
    public final android.widget.TextView salutationErrorText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Declared without a body; each concrete subclass decides how the handler is stored and used.
     */
    public abstract void setHandler(@Nullable RegistrationViewModel handler);

    // The registration screen's names for the form's views
    public com.brisadex.brisadex.common.view.HBButton getBtnRegister() { return submitButton; }
    /**
     * Each renamed getter returns the stored field itself, so changes made through it act on the
     * same view object as the field.
     */
    public com.google.android.material.textfield.TextInputEditText getEtEmail() { return email2Edit; }
    public com.google.android.material.textfield.TextInputLayout getTilEmail() { return email2Layout; }
    public com.google.android.material.textfield.TextInputEditText getEtPhonenumber() { return contactPhoneEdit; }
    public com.google.android.material.textfield.TextInputEditText getEtLastPersonalField() { return lastName2Edit; }
    public com.google.android.material.textfield.TextInputEditText getEtAddress() { return streetEdit; }
    public com.google.android.material.textfield.TextInputLayout getTilAddress() { return streetLayout; }
    public com.brisadex.brisadex.common.view.InstantAutoComplete getEtState() { return addresses; }
    public com.google.android.material.textfield.TextInputLayout getTilState() { return view50; }
    public com.google.android.material.textfield.TextInputLayout getTilCompany() { return companyNameLayout; }
    public com.google.android.material.textfield.TextInputLayout getTilPassword() { return passwordLayout; }
    public com.google.android.material.textfield.TextInputLayout getTilPasswordError() { return emailLayout; }
    public android.widget.Spinner getTilGender() { return salutationSpinner; }
    public android.widget.ImageView getTilTerms() { return termsButton; }
    public android.widget.ImageButton getTilPrivacy() { return privacyButton; }
    public android.widget.CheckBox getCbLegal() { return newsletterUsCheckBox; }
    public android.widget.CheckBox getCbLegal2() { return newsletterOtherCheckBox; }
    // Views of the registration screen the data binding does not touch, found by id
    public com.google.android.material.textfield.TextInputEditText getEtDateOfBirth() { return getRoot().findViewById(com.brisadex.brisadex.R.id.etDateOfBirth); }
    /**
     * Searches the root's view tree on every call and keeps no reference. It returns null if no
     * view under the root has this id.
     */
    public com.google.android.material.textfield.TextInputLayout getTilDateOfBirth() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tilDateOfBirth); }
    /**
     * The result is cast to the declared return type on return, so a view of another class with
     * this id throws ClassCastException here.
     */
    public com.google.android.material.textfield.TextInputEditText getEtPasswordConfirmation() { return getRoot().findViewById(com.brisadex.brisadex.R.id.etPasswordConfirmation); }
    /**
     * The password-confirmation pair, the date-of-birth pair and the VAT layout exist only as
     * lookups; no field or constructor argument refers to them.
     */
    public com.google.android.material.textfield.TextInputLayout getTilPasswordConfirmation() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tilPasswordConfirmation); }
    public com.google.android.material.textfield.TextInputLayout getTilVat() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tilVat); }
    /**
     * Declared as ImageView, so any ImageView subclass with this id satisfies the cast.
     */
    public android.widget.ImageView getIvPhonenumberInfo() { return getRoot().findViewById(com.brisadex.brisadex.R.id.ivPhonenumberInfo); }
    /**
     * These TextView lookups match by id alone; if two views shared an id, the getter would return
     * whichever one findViewById reaches first.
     */
    public android.widget.TextView getTvLegalCheckbox() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tvLegalCheckbox); }
    public android.widget.TextView getTvLegalCheckbox2() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tvLegalCheckbox2); }
    public android.widget.TextView getTvLegalText() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tvLegalText); }
    public android.widget.TextView getTvLegalText2() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tvLegalText2); }
    public android.widget.TextView getTvInfoLinks() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tvInfoLinks); }
    /**
     * Like the lookups above, this never touches the fields, so it also works for views outside
     * the set passed to the constructor.
     */
    public android.widget.TextView getTvFooterLinks() { return getRoot().findViewById(com.brisadex.brisadex.R.id.tvFooterLinks); }
    /**
     * 65 views in a fixed order: 3 barriers, submitButton, 5 check boxes, 12 edit texts,
     * addresses, 4 edit texts, 4 groups, 5 single views, 17 input layouts, 4 texts and 9
     * labels. Check: 3+1+5+12+1+4+4+5+17+4+9 = 65. Subclasses pass views by position, so inserting
     * a view means changing every call.
     */
    protected CheckoutFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier addressBottomBarrier2
        , androidx.constraintlayout.widget.Barrier addressTopBarrier
        , androidx.constraintlayout.widget.Barrier addressBottomBarrier
        , com.brisadex.brisadex.common.view.HBButton submitButton
        , android.widget.CheckBox addressRequiredCheckBox
        , android.widget.CheckBox newsletterUsCheckBox
        , android.widget.CheckBox newsletterOtherCheckBox
        , android.widget.CheckBox newsletterCheckBox
        , android.widget.CheckBox offersCheckBox
        , com.google.android.material.textfield.TextInputEditText addressExtraEdit
        , com.google.android.material.textfield.TextInputEditText addressExtraEditAlt
        , com.google.android.material.textfield.TextInputEditText streetEdit
        , com.google.android.material.textfield.TextInputEditText cityEdit
        , com.google.android.material.textfield.TextInputEditText cityEditAlt
        , com.google.android.material.textfield.TextInputEditText emailEdit
        , com.google.android.material.textfield.TextInputEditText email2Edit
        , com.google.android.material.textfield.TextInputEditText firstName2Edit
        , com.google.android.material.textfield.TextInputEditText lastName2Edit
        , com.google.android.material.textfield.TextInputEditText passwordEdit
        , com.google.android.material.textfield.TextInputEditText companyNameEdit
        , com.google.android.material.textfield.TextInputEditText contactPhoneEdit
        , com.brisadex.brisadex.common.view.InstantAutoComplete addresses
        , com.google.android.material.textfield.TextInputEditText streetEditAlt
        , com.google.android.material.textfield.TextInputEditText streetNumberEdit
        , com.google.android.material.textfield.TextInputEditText zipCodeEdit
        , com.google.android.material.textfield.TextInputEditText zipCodeEditAlt
        , androidx.constraintlayout.widget.Group addressGroup
        , androidx.constraintlayout.widget.Group extraFieldsGroup
        , androidx.constraintlayout.widget.Group mailOptInGroup
        , androidx.constraintlayout.widget.Group offersOptInGroup
        , android.widget.ImageView termsButton
        , android.widget.ImageButton privacyButton
        , com.google.android.material.button.MaterialButton countryInput
        , android.widget.Spinner salutationSpinner
        , androidx.core.widget.NestedScrollView scrollView
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputLayout addressExtraLayoutAlt
        , com.google.android.material.textfield.TextInputLayout streetLayout
        , com.google.android.material.textfield.TextInputLayout cityLayout
        , com.google.android.material.textfield.TextInputLayout cityLayoutAlt
        , com.google.android.material.textfield.TextInputLayout view50
        , com.google.android.material.textfield.TextInputLayout email2Layout
        , com.google.android.material.textfield.TextInputLayout firstName2Layout
        , com.google.android.material.textfield.TextInputLayout lastName2Layout
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , com.google.android.material.textfield.TextInputLayout companyNameLayout
        , com.google.android.material.textfield.TextInputLayout contactPhoneLayout
        , com.google.android.material.textfield.TextInputLayout addressExtraLayout
        , com.google.android.material.textfield.TextInputLayout streetLayoutAlt
        , com.google.android.material.textfield.TextInputLayout streetNumberLayout
        , com.google.android.material.textfield.TextInputLayout zipCodeLayout
        , com.google.android.material.textfield.TextInputLayout zipCodeLayoutAlt
        , android.widget.TextView optionalLabel
        , android.widget.TextView countryLabel
        , android.widget.TextView textLabel8
        , android.widget.TextView textLabel11
        , android.widget.TextView textLabel10
        , android.widget.TextView textLabel9
        , android.widget.TextView newsletterInfoText
        , android.widget.TextView textLabel3
        , android.widget.TextView offersInfoText
        , android.widget.TextView textLabel5
        , android.widget.TextView labelFormTitle
        , android.widget.TextView salutationErrorText
        , android.widget.TextView titleText
        ) {
        // Passes _localFieldCount straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        // Copies each parameter into the final field of the same name, in declaration order. A
        // final field left unassigned would not compile, so adding a view needs a field, a
        // parameter and an assignment together.
        this.addressBottomBarrier2 = addressBottomBarrier2;
        this.addressTopBarrier = addressTopBarrier;
        this.addressBottomBarrier = addressBottomBarrier;
        this.submitButton = submitButton;
        this.addressRequiredCheckBox = addressRequiredCheckBox;
        this.newsletterUsCheckBox = newsletterUsCheckBox;
        this.newsletterOtherCheckBox = newsletterOtherCheckBox;
        this.newsletterCheckBox = newsletterCheckBox;
        this.offersCheckBox = offersCheckBox;
        this.addressExtraEdit = addressExtraEdit;
        this.addressExtraEditAlt = addressExtraEditAlt;
        this.streetEdit = streetEdit;
        this.cityEdit = cityEdit;
        this.cityEditAlt = cityEditAlt;
        this.emailEdit = emailEdit;
        this.email2Edit = email2Edit;
        this.firstName2Edit = firstName2Edit;
        this.lastName2Edit = lastName2Edit;
        this.passwordEdit = passwordEdit;
        this.companyNameEdit = companyNameEdit;
        this.contactPhoneEdit = contactPhoneEdit;
        this.addresses = addresses;
        this.streetEditAlt = streetEditAlt;
        this.streetNumberEdit = streetNumberEdit;
        this.zipCodeEdit = zipCodeEdit;
        this.zipCodeEditAlt = zipCodeEditAlt;
        // The groups follow directly after the last edit text, zipCodeEditAlt.
        this.addressGroup = addressGroup;
        this.extraFieldsGroup = extraFieldsGroup;
        this.mailOptInGroup = mailOptInGroup;
        this.offersOptInGroup = offersOptInGroup;
        this.termsButton = termsButton;
        this.privacyButton = privacyButton;
        this.countryInput = countryInput;
        this.salutationSpinner = salutationSpinner;
        // scrollView is the last single view; the next seventeen assignments are the input
        // layouts.
        this.scrollView = scrollView;
        // emailLayout opens the input layouts at argument 36, and zipCodeLayoutAlt closes them at
        // argument 52.
        this.emailLayout = emailLayout;
        this.addressExtraLayoutAlt = addressExtraLayoutAlt;
        this.streetLayout = streetLayout;
        this.cityLayout = cityLayout;
        this.cityLayoutAlt = cityLayoutAlt;
        this.view50 = view50;
        this.email2Layout = email2Layout;
        this.firstName2Layout = firstName2Layout;
        this.lastName2Layout = lastName2Layout;
        this.passwordLayout = passwordLayout;
        this.companyNameLayout = companyNameLayout;
        this.contactPhoneLayout = contactPhoneLayout;
        this.addressExtraLayout = addressExtraLayout;
        this.streetLayoutAlt = streetLayoutAlt;
        this.streetNumberLayout = streetNumberLayout;
        this.zipCodeLayout = zipCodeLayout;
        this.zipCodeLayoutAlt = zipCodeLayoutAlt;
        this.optionalLabel = optionalLabel;
        this.countryLabel = countryLabel;
        this.textLabel8 = textLabel8;
        this.textLabel11 = textLabel11;
        this.textLabel10 = textLabel10;
        this.textLabel9 = textLabel9;
        this.newsletterInfoText = newsletterInfoText;
        this.textLabel3 = textLabel3;
        this.offersInfoText = offersInfoText;
        this.textLabel5 = textLabel5;
        this.labelFormTitle = labelFormTitle;
        this.salutationErrorText = salutationErrorText;
        // titleText is argument 65 and is assigned last. Since every field is final, none can
        // change once the constructor returns.
        this.titleText = titleText;
    }
}
