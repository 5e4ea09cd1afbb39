/*
 * Connects a registration form layout to a RegistrationViewModel through two-way data binding.
 * LiveData values from the view model push text, checked state, errors, visibility and enabled
 * state into the views. Listeners on the edit texts, checkboxes and salutation spinner write user
 * input back into the same LiveData. Each observed LiveData has a slot number from 0 to 40, and
 * its change handler sets bit n of dirtyFlags for slot n; executeBindings takes and clears those
 * bits, re-reads only the values they cover and applies them to the matching views. Bit 41 marks a
 * new handler and bit 42 a full rebind; both make every value be re-read, and only bit 42 attaches
 * the listeners. Clicks on the terms and privacy buttons reach the handler's dialogs through
 * onClick.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.util.BindingAdapters;
import app.ui.util.HintSpinnerAdapter;
import app.listener.ClickListener;
import app.registration.viewmodel.RegistrationViewModel;
import app.validation.CustomerFormViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.common.view.InstantAutoComplete;

/**
 * Data binding for the registration form. Values read from members the registration view model does not
 * have (the company fields and their visibility, the opt-in e-mail's text and its layout's hint, the highlight
 * flags, the address extra's error) stay null or false.
 */
public class FormFragmentBinding extends CheckoutFormBinding implements ClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts; mapBindings receives it together
     * with sViewsWithIds when the view array is built.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to view-array indices 52 through 64, so mapBindings puts each of
     * these views at a fixed index. The private constructor casts each index to a view type, so an
     * index here must stay in step with the cast that reads it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brisadex.brisadex.R.id.label_form_title, 52);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.address_top_barrier, 53);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.addresses, 54);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.optional_label, 55);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.address_bottom_barrier, 56);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.address_bottom_barrier2, 57);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.view50, 58);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.text_label_3, 59);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.text_label_5, 60);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.text_label_8, 61);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.text_label_9, 62);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.text_label_10, 63);
        sViewsWithIds.put(com.brisadex.brisadex.R.id.text_label_11, 64);
    }
    /**
     * Write-back half of the address-required binding. It is attached to addressRequiredCheckBox
     * on a full rebind and copies the box's checked state into the handler's addressRequired
     * LiveData. Slot 36 observes that LiveData, so the write schedules a pass that sets the box to
     * the value it already holds and shows or hides addressGroup to match.
     */
    private InverseBindingListener addressRequiredCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = addressRequiredCheckBox.isChecked();
            // Reads the shared handler field once into a local, so the null check and the calls
            // below use one reference. With no handler set, the new checked state stays only in
            // the view and nothing is stored.
            RegistrationViewModel Handler = handler;
            if (Handler != null) {
                MutableLiveData value;
                MutableLiveData addressRequired = Handler.getAddressRequired();
                // A null LiveData also drops the value; the listener never creates one.
                if (addressRequired != null) {
                    value = addressRequired;
                    // setValue stores the value synchronously, which needs the main thread, where
                    // checkbox change callbacks run. CompoundButtonBindingAdapter.setChecked only
                    // touches the view when the state differs, so when executeBindings applies the
                    // same value back, this listener does not fire again.
                    value.setValue(checked);
                }
            }
        }
    };
    /**
     * Copies newsletterUsCheckBox's checked state into the data LiveData of the handler's
     * newsletterConsentUs field. Slot 20 observes that data, so the write marks bit 0x100000 and
     * the next pass re-applies the checked state. The field's validity LiveData in slot 22 is a
     * separate value that this listener does not touch.
     */
    private InverseBindingListener newsletterUsCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = newsletterUsCheckBox.isChecked();
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                // Two levels can be null here, the field and its data LiveData; if either is null,
                // the change is dropped.
                CustomerFormViewModel.CustomerField newsletterConsentUs = Handler.getNewsletterConsentUs();
                if (newsletterConsentUs != null) {
                    // Get the backing data
                    MutableLiveData data = newsletterConsentUs.getData();
                    if (data != null) {
                        data.setValue(checked);
                    }
                }
            }
        }
    };
    /**
     * Follows the same path as the US opt-in listener, but through newsletterConsentOther, whose
     * data is observed in slot 16 and whose validity is observed in slot 12.
     */
    private InverseBindingListener newsletterOtherCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = newsletterOtherCheckBox.isChecked();
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField newsletterConsentOther = Handler.getNewsletterConsentOther();
                if (newsletterConsentOther != null) {
                    // Get the backing data
                    MutableLiveData data = newsletterConsentOther.getData();
                    if (data != null) {
                        data.setValue(checked);
                    }
                }
            }
        }
    };
    /**
     * Mirrors newsletterCheckBox into the handler's newsletterConsent LiveData directly, with no
     * field wrapper in between. Slot 31 observes that LiveData, and the same value also drives
     * newsletterInfoText's visibility, so ticking the box changes that text view on the next pass.
     */
    private InverseBindingListener newsletterCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = newsletterCheckBox.isChecked();
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                MutableLiveData value;
                MutableLiveData newsletterConsent = Handler.getNewsletterConsent();
                if (newsletterConsent != null) {
                    value = newsletterConsent;
                    value.setValue(checked);
                }
            }
        }
    };
    /**
     * Mirrors offersCheckBox into the handler's offersConsent LiveData. Slot 39 then feeds both
     * the box's checked state and offersInfoText's visibility from that one value.
     */
    private InverseBindingListener offersCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = offersCheckBox.isChecked();
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                MutableLiveData value;
                MutableLiveData offersConsent = Handler.getOffersConsent();
                if (offersConsent != null) {
                    value = offersConsent;
                    value.setValue(checked);
                }
            }
        }
    };
    /**
     * Copies the text of addressExtraEdit into addressExtra.
     */
    private InverseBindingListener addressExtraTextListener = new InverseBindingListener() {
        // Runs after each text change on addressExtraEdit. TextViewBindingAdapter.getTextString
        // turns the view's editable text into a String, so the LiveData holds a String rather than
        // the view's own mutable text object.
        @Override
        public void onChange() {
            String addressExtraText = TextViewBindingAdapter.getTextString(addressExtraEdit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                MutableLiveData value;
                MutableLiveData addressExtra = Handler.getAddressExtra();
                if (addressExtra != null) {
                    value = addressExtra;
                    // addressExtraEditAlt writes into this same LiveData, so whichever view was
                    // edited last sets the value. Slot 2 then pushes that string into both views,
                    // and TextViewBindingAdapter.setText skips the view whose content already
                    // matches.
                    value.setValue(addressExtraText);
                }
            }
        }
    };
    /**
     * Second writer for addressExtra, reading from addressExtraEditAlt. For example, typing Apt 4
     * here stores Apt 4, bit 4 is set through slot 2, and the next pass writes Apt 4 into
     * addressExtraEdit while leaving this view, already equal, alone.
     */
    private InverseBindingListener addressExtraAltTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String addressExtraText = TextViewBindingAdapter.getTextString(addressExtraEditAlt);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                MutableLiveData value;
                MutableLiveData addressExtra = Handler.getAddressExtra();
                if (addressExtra != null) {
                    value = addressExtra;
                    value.setValue(addressExtraText);
                }
            }
        }
    };
    /**
     * Copies streetEdit's text into the street field's data, which is observed in slot 13.
     * streetAltTextListener writes the same LiveData from streetEditAlt, and executeBindings keeps
     * both views showing the stored value.
     */
    private InverseBindingListener streetTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String streetText = TextViewBindingAdapter.getTextString(streetEdit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField street = Handler.getStreet();
                if (street != null) {
                    // Get the backing data
                    MutableLiveData data = street.getData();
                    if (data != null) {
                        data.setValue(streetText);
                    }
                }
            }
        }
    };
    /**
     * cityEdit and cityEditAlt share the city field's data, which is observed in slot 35; this
     * listener is the writer for cityEdit.
     */
    private InverseBindingListener cityTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String cityText = TextViewBindingAdapter.getTextString(cityEdit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField city = Handler.getCity();
                if (city != null) {
                    // Get the backing data
                    MutableLiveData data = city.getData();
                    if (data != null) {
                        data.setValue(cityText);
                    }
                }
            }
        }
    };
    /**
     * Writer for cityEditAlt into the same city data. A change here reaches cityEdit on the next
     * pass through bit 0x800000000.
     */
    private InverseBindingListener cityAltTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String cityText = TextViewBindingAdapter.getTextString(cityEditAlt);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField city = Handler.getCity();
                if (city != null) {
                    // Get the backing data
                    MutableLiveData data = city.getData();
                    if (data != null) {
                        data.setValue(cityText);
                    }
                }
            }
        }
    };
    /**
     * Copies email2Edit's text into the data of the handler's email field, observed in slot 11.
     * That field's error text, observed in slot 38, is shown on email2Layout, not on emailLayout.
     */
    private InverseBindingListener email2TextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String email2Text = TextViewBindingAdapter.getTextString(email2Edit);
            RegistrationViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField email2 = Handler.getEmail();
                if (email2 != null) {
                    // Get the backing data
                    MutableLiveData data = email2.getData();
                    if (data != null) {
                        data.setValue(email2Text);
                    }
                }
            }
        }
    };
    /**
     * Copies firstName2Edit's text into the first-name field's data, observed in slot 8. The same
     * field's error LiveData, observed in slot 3, is shown on firstName2Layout.
     */
    private InverseBindingListener firstName2TextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstName2Text = TextViewBindingAdapter.getTextString(firstName2Edit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField firstName2 = Handler.getFirstName();
                if (firstName2 != null) {
                    // Get the backing data
                    MutableLiveData data = firstName2.getData();
                    if (data != null) {
                        data.setValue(firstName2Text);
                    }
                }
            }
        }
    };
    /**
     * Copies lastName2Edit's text into the last-name field's data, observed in slot 10. Its error
     * LiveData, observed in slot 29, is shown on lastName2Layout.
     */
    private InverseBindingListener lastName2TextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastName2Text = TextViewBindingAdapter.getTextString(lastName2Edit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField lastName2 = Handler.getLastName();
                if (lastName2 != null) {
                    // Get the backing data
                    MutableLiveData data = lastName2.getData();
                    if (data != null) {
                        data.setValue(lastName2Text);
                    }
                }
            }
        }
    };
    /**
     * Copies passwordEdit's text into the password field's data, observed in slot 19, as a plain
     * String like every other field. Its error LiveData, observed in slot 7, is shown on
     * passwordLayout.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordText = TextViewBindingAdapter.getTextString(passwordEdit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField password = Handler.getPassword();
                if (password != null) {
                    // Get the backing data
                    MutableLiveData data = password.getData();
                    if (data != null) {
                        data.setValue(passwordText);
                    }
                }
            }
        }
    };
    private InverseBindingListener companyNameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textCompanyName = TextViewBindingAdapter.getTextString(companyNameEdit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                MutableLiveData value;
                MutableLiveData companyName = null;
                if (companyName != null) {
                    value = companyName;
                    value.setValue(textCompanyName);
                }
            }
        }
    };
    /**
     * Copies contactPhoneEdit's text into the contact-phone field's data, observed in slot 26. Its
     * error LiveData, observed in slot 23, is shown on contactPhoneLayout.
     */
    private InverseBindingListener contactPhoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contactPhoneText = TextViewBindingAdapter.getTextString(contactPhoneEdit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField contactPhone = Handler.getContactPhone();
                if (contactPhone != null) {
                    // Get the backing data
                    MutableLiveData data = contactPhone.getData();
                    if (data != null) {
                        data.setValue(contactPhoneText);
                    }
                }
            }
        }
    };
    /**
     * Writer for streetEditAlt into the street data it shares with streetEdit. The next pass
     * copies the stored text into streetEdit through bit 0x2000.
     */
    private InverseBindingListener streetAltTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String streetText = TextViewBindingAdapter.getTextString(streetEditAlt);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField street = Handler.getStreet();
                if (street != null) {
                    // Get the backing data
                    MutableLiveData data = street.getData();
                    if (data != null) {
                        data.setValue(streetText);
                    }
                }
            }
        }
    };
    /**
     * Copies streetNumberEdit's text into the street-number field's data, observed in slot 15. Its
     * error LiveData, observed in slot 1, is shown on streetNumberLayout.
     */
    private InverseBindingListener streetNumberTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String streetNumberText = TextViewBindingAdapter.getTextString(streetNumberEdit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField streetNumber = Handler.getStreetNumber();
                if (streetNumber != null) {
                    // Get the backing data
                    MutableLiveData data = streetNumber.getData();
                    if (data != null) {
                        data.setValue(streetNumberText);
                    }
                }
            }
        }
    };
    /**
     * Copies zipCodeEdit's text into the zip-code field's data, observed in slot 24 and shared
     * with zipCodeEditAlt. The field's error, observed in slot 4, is shown on both zip layouts.
     */
    private InverseBindingListener zipCodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String zipCodeText = TextViewBindingAdapter.getTextString(zipCodeEdit);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField zipCode = Handler.getZipCode();
                if (zipCode != null) {
                    // Get the backing data
                    MutableLiveData data = zipCode.getData();
                    if (data != null) {
                        data.setValue(zipCodeText);
                    }
                }
            }
        }
    };
    /**
     * Writer for zipCodeEditAlt into the shared zip-code data. The next pass copies the stored
     * text into zipCodeEdit through bit 0x1000000.
     */
    private InverseBindingListener zipCodeAltTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String zipCodeText = TextViewBindingAdapter.getTextString(zipCodeEditAlt);
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField zipCode = Handler.getZipCode();
                if (zipCode != null) {
                    // Get the backing data
                    MutableLiveData data = zipCode.getData();
                    if (data != null) {
                        data.setValue(zipCodeText);
                    }
                }
            }
        }
    };
    /**
     * Write-back half of the salutation binding. AdapterViewBindingAdapter calls it when the
     * spinner's selection changes or is cleared, and it stores getSelectedItemPosition, boxed to
     * Integer, in the salutation field's data. With nothing selected, that position is
     * AdapterView.INVALID_POSITION, which is -1, and -1 is stored as it is.
     */
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int viewModelSalutationSelectionData = salutationSpinner.getSelectedItemPosition();
            CustomerFormViewModel Handler = handler;
            if (Handler != null) {
                CustomerFormViewModel.CustomerField salutationSelection = Handler.getSalutationSelection();
                if (salutationSelection != null) {
                    // Get the backing data
                    MutableLiveData data = salutationSelection.getData();
                    if (data != null) {
                        // Slot 21 observes this data, so the next pass calls
                        // setSelectedItemPosition with the same position; that call leaves the
                        // spinner alone when it already shows that position.
                        data.setValue(viewModelSalutationSelectionData);
                    }
                }
            }
        }
    };
    // One bit per observed LiveData, plus bits for the handler variable and a full rebind
    private long dirtyFlags = -1L;
    /**
     * Each click callback carries a source id that onClick switches on. clickCallbackTwo, with id
     * 2, goes on termsButton, and clickCallbackOne, with id 1, goes on privacyButton; both are
     * attached only during a full-rebind pass.
     */
    private final View.OnClickListener clickCallbackTwo;
    private final View.OnClickListener clickCallbackOne;

    /**
     * Builds the view array of 65 entries, indices 0 to 64, with mapBindings before delegating.
     * The super constructor needs the views as arguments, and Java allows no statements before
     * this(...).
     */
    public FormFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Passes each array entry to CheckoutFormBinding under its view type, with 41 as the count of
     * observable slots. That count matches ids 0 to 40 used by updateLiveDataRegistration and
     * onFieldChange. An index that holds a view of another type makes the cast throw
     * ClassCastException while the binding is being built.
     */
    private FormFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 41
            , (Barrier) bindings[57]
            , (Barrier) bindings[53]
            , (Barrier) bindings[56]
            , (HBButton) bindings[51]
            , (CheckBox) bindings[29]
            , (CheckBox) bindings[49]
            , (CheckBox) bindings[50]
            , (CheckBox) bindings[44]
            , (CheckBox) bindings[47]
            , (TextInputEditText) bindings[37]
            , (TextInputEditText) bindings[21]
            , (TextInputEditText) bindings[19]
            , (TextInputEditText) bindings[41]
            , (TextInputEditText) bindings[23]
            , (TextInputEditText) bindings[42]
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[5]
            , (TextInputEditText) bindings[7]
            , (TextInputEditText) bindings[14]
            , (TextInputEditText) bindings[16]
            , (TextInputEditText) bindings[9]
            , (InstantAutoComplete) bindings[54]
            , (TextInputEditText) bindings[33]
            , (TextInputEditText) bindings[35]
            , (TextInputEditText) bindings[39]
            , (TextInputEditText) bindings[26]
            , (Group) bindings[31]
            , (Group) bindings[17]
            , (Group) bindings[43]
            , (Group) bindings[46]
            , (ImageView) bindings[30]
            , (ImageButton) bindings[10]
            , (MaterialButton) bindings[28]
            , (Spinner) bindings[2]
            , (NestedScrollView) bindings[0]
            , (TextInputLayout) bindings[36]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[18]
            , (TextInputLayout) bindings[40]
            , (TextInputLayout) bindings[22]
            , (TextInputLayout) bindings[58]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[24]
            , (TextInputLayout) bindings[32]
            , (TextInputLayout) bindings[34]
            , (TextInputLayout) bindings[38]
            , (TextInputLayout) bindings[25]
            , (TextView) bindings[55]
            , (TextView) bindings[27]
            , (TextView) bindings[61]
            , (TextView) bindings[64]
            , (TextView) bindings[63]
            , (TextView) bindings[62]
            , (TextView) bindings[45]
            , (TextView) bindings[59]
            , (TextView) bindings[48]
            , (TextView) bindings[60]
            , (TextView) bindings[52]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        // Clears the plain tag of every view the binding drives now that the views are found, so
        // these tags are free for other uses.
        this.submitButton.setTag(null);
        this.addressRequiredCheckBox.setTag(null);
        this.newsletterUsCheckBox.setTag(null);
        this.newsletterOtherCheckBox.setTag(null);
        this.newsletterCheckBox.setTag(null);
        this.offersCheckBox.setTag(null);
        this.addressExtraEdit.setTag(null);
        this.addressExtraEditAlt.setTag(null);
        this.streetEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.cityEditAlt.setTag(null);
        this.emailEdit.setTag(null);
        this.email2Edit.setTag(null);
        this.firstName2Edit.setTag(null);
        this.lastName2Edit.setTag(null);
        this.passwordEdit.setTag(null);
        this.companyNameEdit.setTag(null);
        this.contactPhoneEdit.setTag(null);
        this.streetEditAlt.setTag(null);
        this.streetNumberEdit.setTag(null);
        this.zipCodeEdit.setTag(null);
        this.zipCodeEditAlt.setTag(null);
        this.addressGroup.setTag(null);
        this.extraFieldsGroup.setTag(null);
        this.mailOptInGroup.setTag(null);
        this.offersOptInGroup.setTag(null);
        this.termsButton.setTag(null);
        this.privacyButton.setTag(null);
        this.countryInput.setTag(null);
        this.salutationSpinner.setTag(null);
        this.scrollView.setTag(null);
        this.emailLayout.setTag(null);
        this.addressExtraLayoutAlt.setTag(null);
        this.streetLayout.setTag(null);
        this.cityLayout.setTag(null);
        this.cityLayoutAlt.setTag(null);
        this.email2Layout.setTag(null);
        this.firstName2Layout.setTag(null);
        this.lastName2Layout.setTag(null);
        this.passwordLayout.setTag(null);
        this.companyNameLayout.setTag(null);
        this.contactPhoneLayout.setTag(null);
        this.addressExtraLayout.setTag(null);
        this.streetLayoutAlt.setTag(null);
        this.streetNumberLayout.setTag(null);
        this.zipCodeLayout.setTag(null);
        this.zipCodeLayoutAlt.setTag(null);
        this.countryLabel.setTag(null);
        this.newsletterInfoText.setTag(null);
        this.offersInfoText.setTag(null);
        this.salutationErrorText.setTag(null);
        this.titleText.setTag(null);
        // Links the root view to this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Source ids 2 and 1 are the values onClick switches on. Both callbacks exist before
        // invalidateAll, so the full pass it schedules attaches real listeners to the terms and
        // privacy buttons.
        clickCallbackTwo = new ClickListener(this, 2);
        clickCallbackOne = new ClickListener(this, 1);
        // Replaces the field's starting value of -1 with only the full-rebind bit and schedules
        // the first executeBindings. That pass reads every value, registers every slot and
        // attaches all listeners.
        invalidateAll();
    }

    /**
     * Reached from onFieldChange for slot 10, the last-name field's data. It marks bit 0x400 under
     * the lock that executeBindings uses to take the flags, and returning true makes
     * ViewDataBinding schedule a rebind. Any fieldId other than 0, the id a LiveData change
     * reports, is ignored and returns false. The next pass re-reads the text and sets
     * lastName2Edit.
     */
    private boolean onChangeLastName2(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 29, the last-name error: marks bit 0x20000000, so the next pass re-reads the error text
     * and passes it to BindingAdapters.setError on lastName2Layout.
     */
    private boolean onChangeLastName2Error(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16, the other-region newsletter field's data: marks bit 0x10000, so the next pass
     * re-reads the boolean and calls setChecked on newsletterOtherCheckBox.
     */
    private boolean onChangeNewsletterConsentOther(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, that field's validity: marks bit 0x1000. Both the validity and showErrors are
     * re-read because both masks include this bit, and setValidationError on
     * newsletterOtherCheckBox then gets current values for both flags.
     */
    private boolean onChangeNewsletterConsentOtherValid(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 20, the US newsletter field's data: marks bit 0x100000, which drives setChecked on
     * newsletterUsCheckBox in the next pass.
     */
    private boolean onChangeNewsletterConsentUs(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 22, the US field's validity: marks bit 0x400000. The next pass re-reads that validity
     * together with showErrors and calls setValidationError on newsletterUsCheckBox.
     */
    private boolean onChangeNewsletterConsentUsValid(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 31, newsletterConsent: marks bit 0x80000000. The next pass re-reads the Boolean, which
     * both ticks newsletterCheckBox and decides newsletterInfoText's visibility.
     */
    private boolean onChangeNewsletterConsent(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 30: marks bit 0x40000000, the bit that gates the text pushed into companyNameEdit.
     */
    private boolean onChangeCompanyName(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 17: marks bit 0x20000, the bit that gates the error set on companyNameLayout.
     */
    private boolean onChangeCompanyNameError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 19, the password data: marks bit 0x80000, so the next pass sets passwordEdit's text
     * from the stored value.
     */
    private boolean onChangePassword(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, the password error: marks bit 0x80, so the next pass passes the error text to
     * setError on passwordLayout.
     */
    private boolean onChangePasswordError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 39, offersConsent: marks bit 0x8000000000, which re-applies offersCheckBox's checked
     * state and offersInfoText's visibility from one value.
     */
    private boolean onChangeOffersConsent(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 26, the contact-phone data: marks bit 0x4000000, so the next pass sets
     * contactPhoneEdit's text.
     */
    private boolean onChangeContactPhone(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 23, the contact-phone error: marks bit 0x800000, so the next pass sets the error on
     * contactPhoneLayout.
     */
    private boolean onChangeContactPhoneError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 27: marks bit 0x8000000, which gates the call to BindingAdapters.setHighlighted on
     * titleText.
     */
    private boolean onChangeTitleHighlighted(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 21, the salutation selection: marks bit 0x200000. The next pass reads the selection and
     * the salutation adapter together and hands both to the spinner in one call.
     */
    private boolean onChangeSalutationSelection(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 25, the salutation error: marks bit 0x2000000. The next pass sets salutationErrorText's
     * text and shows the view only when that text is non-null.
     */
    private boolean onChangeSalutationError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0: marks bit 1. Example: the LiveData turning true sets bit 1, which matches masks
     * 0x60000400001 and 0x60000001001. Both newsletter validities and showErrors are then re-read,
     * and setValidationError runs for both boxes with showErrors set to true.
     */
    private boolean onChangeShowErrors(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 34: marks bit 0x400000000, so the next pass passes the Boolean to setVisible for
     * mailOptInGroup.
     */
    private boolean onChangeMailOptInVisible(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 40: marks bit 0x10000000000, so the next pass passes the Boolean to setVisible for
     * offersOptInGroup.
     */
    private boolean onChangeOffersOptInVisible(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 32: marks bit 0x100000000, which gates the error on addressExtraLayout only;
     * addressExtraLayoutAlt gets no error from this value.
     */
    private boolean onChangeAddressExtraError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13, the street data: marks bit 0x2000, so the next pass pushes the stored text into
     * both streetEdit and streetEditAlt.
     */
    private boolean onChangeStreet(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18, the street error: marks bit 0x40000, so the next pass sets the same error on
     * streetLayout and streetLayoutAlt.
     */
    private boolean onChangeStreetError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15, the street-number data: marks bit 0x8000, so the next pass sets streetNumberEdit's
     * text.
     */
    private boolean onChangeStreetNumber(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the street-number error: marks bit 2, so the next pass sets the error on
     * streetNumberLayout.
     */
    private boolean onChangeStreetNumberError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 24, the zip-code data: marks bit 0x1000000, so the next pass writes the text into both
     * zipCodeEdit and zipCodeEditAlt.
     */
    private boolean onChangeZipCode(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, the zip-code error: marks bit 0x10, so the next pass sets the error on both zip
     * layouts.
     */
    private boolean onChangeZipCodeError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, addressExtra: marks bit 4, so the next pass writes the stored text into both
     * address-extra edits.
     */
    private boolean onChangeAddressExtra(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14 is always registered with null in executeBindings, so nothing calls this handler.
     * The country text is refreshed only on bits 41 and 42.
     */
    private boolean onChangeCountry(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9: marks bit 0x200, which gates the call to setHighlighted on countryLabel.
     */
    private boolean onChangeCountryHighlighted(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, the checkbox tint: marks bit 0x20. The tint is applied to newsletterUsCheckBox and
     * newsletterOtherCheckBox only.
     */
    private boolean onChangeCheckBoxTint(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 35, the city data: marks bit 0x800000000, so the next pass writes the text into
     * cityEdit and cityEditAlt.
     */
    private boolean onChangeCity(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, the city error: marks bit 0x40, so the next pass sets the error on cityLayout and
     * cityLayoutAlt.
     */
    private boolean onChangeCityError(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 36, addressRequired: marks bit 0x1000000000. The next pass re-applies the checkbox
     * state and addressGroup's visibility from that one Boolean.
     */
    private boolean onChangeAddressRequired(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, the email field's data: marks bit 0x800, so the next pass sets email2Edit's text.
     */
    private boolean onChangeEmail2(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 38, the email field's error: marks bit 0x4000000000, so the next pass sets the error on
     * email2Layout.
     */
    private boolean onChangeEmail2Error(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, the first-name data: marks bit 0x100, so the next pass sets firstName2Edit's text.
     */
    private boolean onChangeFirstName2(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the first-name error: marks bit 8, so the next pass sets the error on
     * firstName2Layout.
     */
    private boolean onChangeFirstName2Error(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 28: marks bit 0x10000000. The next pass applies the new boolean to
     * setHintAnimationEnabled on all sixteen TextInputLayouts.
     */
    private boolean onChangeHintAnimationEnabled(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 33: marks bit 0x200000000. The next pass applies the new boolean to setEnabled on 24
     * views: the submit button, the five checkboxes, the country input, the spinner and sixteen
     * layouts.
     */
    private boolean onChangeFormEnabled(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 37: marks bit 0x2000000000, so the next pass hands the raw Boolean to
     * BindingAdapters.setLoading for submitButton.
     */
    private boolean onChangeLoading(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Receives clicks from both ClickListener instances. Id 1, on privacyButton, asks the handler
     * for the privacy dialog, and id 2, on termsButton, asks for the terms dialog. The root view's
     * Context is passed because the dialogs need one and the binding holds no other. With no
     * handler set, the click does nothing, and any other id falls through the switch.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                RegistrationViewModel viewModel = handler;

                if (viewModel != null) {
                    android.content.Context mContext = getRoot().getContext();
                    viewModel.showPrivacyDialog(mContext);
                }
                break;
            }
            case 2: {
                RegistrationViewModel viewModel = handler;

                if (viewModel != null) {
                    android.content.Context mContext = getRoot().getContext();
                    viewModel.showTermsDialog(mContext);
                }
                break;
            }
        }
    }

    /**
     * Applies pending changes in one pass: take the dirty bits, compute the values those bits
     * cover, then run only the setter blocks whose masks match. Each value is computed under the
     * same mask that its setter block checks, so a local left at its default because its bits were
     * clear never reaches a view. Bits 41 and 42 appear in every value mask, so a new handler or
     * invalidateAll refreshes the whole form.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock the onChange methods use. A LiveData change
        // that arrives during the pass sets a fresh bit and gets its own pass rather than being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the handler once for the whole pass. A null handler makes every read below yield
        // null, false or 0, which clears texts, errors and checks and unregisters every slot.
        RegistrationViewModel viewModel = handler;
        boolean extraFieldsVisible;
        Boolean titleHighlighted;
        String lastName2Text;
        String streetHint;
        String email2Error;
        String email2Text;
        String salutationError;
        String lastName2Error;
        int salutationSelection;
        ColorStateList checkBoxTint;
        boolean newsletterConsentChecked;
        String addressExtraAltHint;
        String emailHint;
        String email2Hint;
        String firstNameHint;
        String passwordHint;
        String cityHint;
        String zipCodeAltHint;
        String companyNameHint;
        String emailLayoutHint;
        String lastNameHint;
        String zipCodeHint;
        String email;
        String streetNumberHint;
        String addressExtraHint;
        String cityAltHint;
        String streetAltHint;
        String title;
        String contactPhoneHint;
        HintSpinnerAdapter salutationAdapter;
        boolean offersConsentChecked;
        Boolean countryHighlighted;
        String country;
        String companyNameError;
        String streetNumberError;
        String streetNumberText;
        String firstName2Error;
        String firstName2Text;
        String companyNameText;
        Boolean newsletterConsent;
        String addressExtraError;
        boolean formEnabled;
        Boolean mailOptInVisible;
        boolean newsletterOtherChecked;
        String contactPhoneError;
        String contactPhoneText;
        Boolean addressRequired;
        boolean addressRequiredChecked;
        String passwordError;
        String passwordText;
        boolean newsletterUsChecked;
        boolean newsletterUsInvalid;
        Boolean offersOptInVisible;
        Boolean offersConsent;
        Boolean loading;
        boolean salutationErrorVisible;
        boolean showErrors;
        boolean newsletterOtherInvalid;
        String addressExtraText;
        String streetText;
        String countryLabelText;
        String cityText;
        String zipCodeText;
        boolean hintAnimationEnabled;
        String streetError;
        String cityError;
        String zipCodeError;
        // 0x7ffffffffff covers bits 0 to 42, every bit this class sets. When none is set, the else
        // branch only gives the locals defaults, and no setter mask below matches.
        if ((0x7ffffffffffL & dirtyFlags) != 0L) {
            // Hints, labels and the title come from plain getters, not LiveData, so they are read
            // only on a handler change or full rebind, bits 41 and 42. A later change inside the
            // view model reaches these views only after one of those.
            if ((dirtyFlags & 0x60000000000L) != 0L && viewModel != null) {
                streetHint = viewModel.getStreetHint();
                addressExtraAltHint = viewModel.getAddressExtraAltHint();
                emailHint = viewModel.getEmailHint();
                // emailHint and email2Hint both come from getEmailHint; the first goes onto
                // emailEdit itself and the second onto email2Layout.
                email2Hint = viewModel.getEmailHint();
                firstNameHint = viewModel.getFirstNameLabel();
                passwordHint = viewModel.getPasswordHint();
                cityHint = viewModel.getCityHint();
                zipCodeAltHint = viewModel.getZipCodeAltHint();
                companyNameHint = null;
                emailLayoutHint = null;
                lastNameHint = viewModel.getLastNameLabel();
                zipCodeHint = viewModel.getZipCodeHint();
                email = null;
                streetNumberHint = viewModel.getStreetNumberHint();
                addressExtraHint = viewModel.getAddressExtraHint();
                cityAltHint = viewModel.getCityAltHint();
                extraFieldsVisible = false;
                streetAltHint = viewModel.getStreetAltHint();
                title = viewModel.getTitleText();
                contactPhoneHint = viewModel.getPhoneLabel();
                countryLabelText = viewModel.getCountryLabel();
            } else {
                extraFieldsVisible = false;
                streetHint = null;
                addressExtraAltHint = null;
                emailHint = null;
                email2Hint = null;
                firstNameHint = null;
                passwordHint = null;
                cityHint = null;
                zipCodeAltHint = null;
                companyNameHint = null;
                emailLayoutHint = null;
                lastNameHint = null;
                zipCodeHint = null;
                email = null;
                streetNumberHint = null;
                addressExtraHint = null;
                cityAltHint = null;
                streetAltHint = null;
                title = null;
                contactPhoneHint = null;
                countryLabelText = null;
            }
            // showErrors feeds both newsletter validation setters, so it is re-read for its own
            // bit 0 and for validity bits 12 and 22. Example: with only bit 0x1000 set, 0x1000 &
            // 0x60000401001 is non-zero, so the newsletterOther setter gets a fresh showErrors
            // instead of the default false.
            if ((dirtyFlags & 0x60000401001L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getRefreshTrigger();
                } else {
                    liveData = null;
                }
                // Observes this LiveData in slot 0. The same object keeps its observer, a
                // different object replaces it, and null removes it, so swapping the handler moves
                // the observation to the new view model.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null LiveData, or a LiveData holding null, into false.
                showErrors = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                showErrors = false;
            }
            if ((dirtyFlags & 0x60000000004L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAddressExtra();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    addressExtraText = (String) liveData.getValue();
                } else {
                    addressExtraText = null;
                }
            } else {
                addressExtraText = null;
            }
            // The outer mask combines data bit 11, error bit 38 and bits 41 and 42, so getEmail is
            // called once when either part is dirty. Each inner branch then reads and registers
            // only its own part.
            if ((dirtyFlags & 0x64000000800L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getEmail();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000000800L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(11, liveData);
                    if (liveData != null) {
                        email2Text = (String) liveData.getValue();
                    } else {
                        email2Text = null;
                    }
                } else {
                    email2Text = null;
                }
                if ((dirtyFlags & 0x64000000000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(38, liveData);
                    if (liveData != null) {
                        email2Error = (String) liveData.getValue();
                    } else {
                        email2Error = null;
                    }
                } else {
                    email2Error = null;
                }
            } else {
                email2Error = null;
                email2Text = null;
            }
            if ((dirtyFlags & 0x60002200000L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getSalutationSelection();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000200000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(21, liveData);
                    // A null LiveData or value unboxes to 0, which selects the first position.
                    salutationSelection = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
                } else {
                    salutationSelection = 0;
                }
                if ((dirtyFlags & 0x60002000000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(25, liveData);
                    if (liveData != null) {
                        salutationError = (String) liveData.getValue();
                    } else {
                        salutationError = null;
                    }
                    // Visibility follows presence: an empty error string still shows the text
                    // view, and only null hides it.
                    if (salutationError != null) {
                        salutationErrorVisible = true;
                    } else {
                        salutationErrorVisible = false;
                    }
                } else {
                    salutationError = null;
                    salutationErrorVisible = false;
                }
            } else {
                salutationError = null;
                salutationSelection = 0;
                salutationErrorVisible = false;
            }
            if ((dirtyFlags & 0x60000000020L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCheckBoxTint();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    checkBoxTint = (ColorStateList) liveData.getValue();
                } else {
                    checkBoxTint = null;
                }
            } else {
                checkBoxTint = null;
            }
            if ((0x60020000400L & dirtyFlags) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getLastName();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000000400L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(10, liveData);
                    if (liveData != null) {
                        lastName2Text = (String) liveData.getValue();
                    } else {
                        lastName2Text = null;
                    }
                } else {
                    lastName2Text = null;
                }
                if ((dirtyFlags & 0x60020000000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(29, liveData);
                    if (liveData != null) {
                        lastName2Error = (String) liveData.getValue();
                    } else {
                        lastName2Error = null;
                    }
                } else {
                    lastName2Error = null;
                }
            } else {
                lastName2Text = null;
                lastName2Error = null;
            }
            if ((dirtyFlags & 0x60000000200L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = null;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    countryHighlighted = (Boolean) liveData.getValue();
                } else {
                    countryHighlighted = null;
                }
            } else {
                countryHighlighted = null;
            }
            if ((dirtyFlags & 0x60000004000L) != 0L) {
                // The view model's country is a plain String, so slot 14 observes nothing.
                updateLiveDataRegistration(14, null);
                country = viewModel != null ? viewModel.getCountry() : null;
            } else {
                country = null;
            }
            if ((dirtyFlags & 0x60000020000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = null;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(17, liveData);
                if (liveData != null) {
                    companyNameError = (String) liveData.getValue();
                } else {
                    companyNameError = null;
                }
            } else {
                companyNameError = null;
            }
            if ((dirtyFlags & 0x60800000040L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getCity();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000000040L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(6, liveData);
                    if (liveData != null) {
                        cityError = (String) liveData.getValue();
                    } else {
                        cityError = null;
                    }
                } else {
                    cityError = null;
                }
                if ((dirtyFlags & 0x60800000000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(35, liveData);
                    if (liveData != null) {
                        cityText = (String) liveData.getValue();
                    } else {
                        cityText = null;
                    }
                } else {
                    cityText = null;
                }
            } else {
                cityError = null;
                cityText = null;
            }
            if ((dirtyFlags & 0x60008000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = null;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(27, liveData);
                if (liveData != null) {
                    titleHighlighted = (Boolean) liveData.getValue();
                } else {
                    titleHighlighted = null;
                }
            } else {
                titleHighlighted = null;
            }
            if ((dirtyFlags & 0x60010000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getSubmitEnabled();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(28, liveData);
                // A null value unboxes to false, which turns hint animation off on all sixteen
                // layouts.
                hintAnimationEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                hintAnimationEnabled = false;
            }
            if ((dirtyFlags & 0x60000008002L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getStreetNumber();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000000002L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(1, liveData);
                    if (liveData != null) {
                        streetNumberError = (String) liveData.getValue();
                    } else {
                        streetNumberError = null;
                    }
                } else {
                    streetNumberError = null;
                }
                if ((dirtyFlags & 0x60000008000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(15, liveData);
                    if (liveData != null) {
                        streetNumberText = (String) liveData.getValue();
                    } else {
                        streetNumberText = null;
                    }
                } else {
                    streetNumberText = null;
                }
            } else {
                streetNumberError = null;
                streetNumberText = null;
            }
            if ((dirtyFlags & 0x60001000010L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getZipCode();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000000010L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(4, liveData);
                    if (liveData != null) {
                        zipCodeError = (String) liveData.getValue();
                    } else {
                        zipCodeError = null;
                    }
                } else {
                    zipCodeError = null;
                }
                if ((dirtyFlags & 0x60001000000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(24, liveData);
                    if (liveData != null) {
                        zipCodeText = (String) liveData.getValue();
                    } else {
                        zipCodeText = null;
                    }
                } else {
                    zipCodeText = null;
                }
            } else {
                zipCodeError = null;
                zipCodeText = null;
            }
            if ((dirtyFlags & 0x60000000108L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getFirstName();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000000008L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(3, liveData);
                    if (liveData != null) {
                        firstName2Error = (String) liveData.getValue();
                    } else {
                        firstName2Error = null;
                    }
                } else {
                    firstName2Error = null;
                }
                if ((dirtyFlags & 0x60000000100L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(8, liveData);
                    if (liveData != null) {
                        firstName2Text = (String) liveData.getValue();
                    } else {
                        firstName2Text = null;
                    }
                } else {
                    firstName2Text = null;
                }
            } else {
                firstName2Error = null;
                firstName2Text = null;
            }
            if ((dirtyFlags & 0x60000042000L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getStreet();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000002000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(13, liveData);
                    if (liveData != null) {
                        streetText = (String) liveData.getValue();
                    } else {
                        streetText = null;
                    }
                } else {
                    streetText = null;
                }
                if ((dirtyFlags & 0x60000040000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(18, liveData);
                    if (liveData != null) {
                        streetError = (String) liveData.getValue();
                    } else {
                        streetError = null;
                    }
                } else {
                    streetError = null;
                }
            } else {
                streetText = null;
                streetError = null;
            }
            if ((dirtyFlags & 0x60040000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = null;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(30, liveData);
                if (liveData != null) {
                    companyNameText = (String) liveData.getValue();
                } else {
                    companyNameText = null;
                }
            } else {
                companyNameText = null;
            }
            if ((dirtyFlags & 0x60080000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getNewsletterConsent();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(31, liveData);
                if (liveData != null) {
                    newsletterConsent = (Boolean) liveData.getValue();
                } else {
                    newsletterConsent = null;
                }
                // Both forms are kept: the nullable Boolean goes to setVisible for
                // newsletterInfoText, and the unboxed one, where null becomes false, goes to
                // setChecked.
                newsletterConsentChecked = ViewDataBinding.safeUnbox(newsletterConsent);
            } else {
                newsletterConsent = null;
                newsletterConsentChecked = false;
            }
            if ((dirtyFlags & 0x60100000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = null;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(32, liveData);
                if (liveData != null) {
                    addressExtraError = (String) liveData.getValue();
                } else {
                    addressExtraError = null;
                }
            } else {
                addressExtraError = null;
            }
            if ((dirtyFlags & 0x60200000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCombinedValidity();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(33, liveData);
                // A null value unboxes to false, so until this LiveData has a value, the 24 views
                // in the enabled block are disabled.
                formEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                formEnabled = false;
            }
            if ((dirtyFlags & 0x60400000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getMailOptIn();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(34, liveData);
                if (liveData != null) {
                    mailOptInVisible = (Boolean) liveData.getValue();
                } else {
                    mailOptInVisible = null;
                }
            } else {
                mailOptInVisible = null;
            }
            if ((dirtyFlags & 0x60000011001L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getNewsletterConsentOther();
                } else {
                    field = null;
                }
                // Validity is also re-read on bit 0, so that when only showErrors changes,
                // setValidationError gets the current invalid flag rather than the default false.
                if ((dirtyFlags & 0x60000001001L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.isValid();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(12, liveData);
                    // Inverts validity: true becomes false, and false or null becomes true.
                    // Example: with no handler the field is null and so is the LiveData; safeUnbox
                    // gives false, and newsletterOtherInvalid comes out true.
                    newsletterOtherInvalid = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(liveData
                            != null ? (Boolean) liveData.getValue() : null)));
                } else {
                    newsletterOtherInvalid = false;
                }
                if ((dirtyFlags & 0x60000010000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(16, liveData);
                    newsletterOtherChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                } else {
                    newsletterOtherChecked = false;
                }
            } else {
                newsletterOtherChecked = false;
                newsletterOtherInvalid = false;
            }
            if ((dirtyFlags & 0x60004800000L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getContactPhone();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000800000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(23, liveData);
                    if (liveData != null) {
                        contactPhoneError = (String) liveData.getValue();
                    } else {
                        contactPhoneError = null;
                    }
                } else {
                    contactPhoneError = null;
                }
                if ((dirtyFlags & 0x60004000000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(26, liveData);
                    if (liveData != null) {
                        contactPhoneText = (String) liveData.getValue();
                    } else {
                        contactPhoneText = null;
                    }
                } else {
                    contactPhoneText = null;
                }
            } else {
                contactPhoneText = null;
                contactPhoneError = null;
            }
            if ((dirtyFlags & 0x61000000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getAddressRequired();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(36, liveData);
                if (liveData != null) {
                    addressRequired = (Boolean) liveData.getValue();
                } else {
                    addressRequired = null;
                }
                // Null becomes false for setChecked, while setVisible for addressGroup gets the
                // raw Boolean.
                addressRequiredChecked = ViewDataBinding.safeUnbox(addressRequired);
            } else {
                addressRequired = null;
                addressRequiredChecked = false;
            }
            if ((dirtyFlags & 0x62000000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLoadingState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(37, liveData);
                if (liveData != null) {
                    loading = (Boolean) liveData.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            if ((dirtyFlags & 0x60000080080L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getPassword();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000000080L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getErrorText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(7, liveData);
                    if (liveData != null) {
                        passwordError = (String) liveData.getValue();
                    } else {
                        passwordError = null;
                    }
                } else {
                    passwordError = null;
                }
                if ((dirtyFlags & 0x60000080000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(19, liveData);
                    if (liveData != null) {
                        passwordText = (String) liveData.getValue();
                    } else {
                        passwordText = null;
                    }
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
                passwordError = null;
            }
            if ((dirtyFlags & 0x60000500001L) != 0L) {
                CustomerFormViewModel.CustomerField field;
                if (viewModel != null) {
                    field = viewModel.getNewsletterConsentUs();
                } else {
                    field = null;
                }
                if ((dirtyFlags & 0x60000100000L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.getData();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(20, liveData);
                    newsletterUsChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                } else {
                    newsletterUsChecked = false;
                }
                // Bit 0 is included for the same reason as for the other-region field: a
                // showErrors change alone must still supply a fresh invalid flag.
                if ((dirtyFlags & 0x60000400001L) != 0L) {
                    LiveData liveData;
                    if (field != null) {
                        liveData = field.isValid();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(22, liveData);
                    // Same inversion as newsletterOtherInvalid: a missing field, a missing
                    // LiveData or a null value all give true.
                    newsletterUsInvalid = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(liveData
                            != null ? (Boolean) liveData.getValue() : null)));
                } else {
                    newsletterUsInvalid = false;
                }
            } else {
                newsletterUsChecked = false;
                newsletterUsInvalid = false;
            }
            // The adapter comes from a plain getter read under the selection's mask, so
            // setSelectedItemPosition always receives an adapter along with the position. When the
            // getter returns the adapter the spinner already has, only the position is compared.
            if ((dirtyFlags & 0x60000200000L) != 0L && viewModel != null) {
                salutationAdapter = viewModel.getSalutationAdapter();
            } else {
                salutationAdapter = null;
            }
            if ((dirtyFlags & 0x68000000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getOffersConsent();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(39, liveData);
                if (liveData != null) {
                    offersConsent = (Boolean) liveData.getValue();
                } else {
                    offersConsent = null;
                }
                offersConsentChecked = ViewDataBinding.safeUnbox(offersConsent);
            } else {
                offersConsent = null;
                offersConsentChecked = false;
            }
            if ((dirtyFlags & 0x70000000000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPersonalizedOffersOptIn();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(40, liveData);
                if (liveData != null) {
                    offersOptInVisible = (Boolean) liveData.getValue();
                } else {
                    offersOptInVisible = null;
                }
            } else {
                offersOptInVisible = null;
            }
        } else {
            loading = null;
            addressRequired = null;
            newsletterConsent = null;
            offersConsent = null;
            checkBoxTint = null;
            newsletterConsentChecked = false;
            newsletterOtherInvalid = false;
            newsletterOtherChecked = false;
            newsletterUsChecked = false;
            addressRequiredChecked = false;
            formEnabled = false;
            newsletterUsInvalid = false;
            showErrors = false;
            offersConsentChecked = false;
            addressExtraText = null;
            addressExtraError = null;
            companyNameError = null;
            firstName2Error = null;
            cityError = null;
            country = null;
            offersOptInVisible = null;
            mailOptInVisible = null;
            zipCodeText = null;
            streetNumberText = null;
            contactPhoneText = null;
            companyNameText = null;
            passwordText = null;
            firstName2Text = null;
            cityText = null;
            streetText = null;
            extraFieldsVisible = false;
            salutationErrorVisible = false;
            streetNumberError = null;
            zipCodeError = null;
            countryHighlighted = null;
            streetError = null;
            titleHighlighted = null;
            salutationSelection = 0;
            hintAnimationEnabled = false;
            lastName2Text = null;
            streetHint = null;
            email2Error = null;
            email2Text = null;
            salutationError = null;
            lastName2Error = null;
            addressExtraAltHint = null;
            emailHint = null;
            email2Hint = null;
            firstNameHint = null;
            passwordHint = null;
            cityHint = null;
            zipCodeAltHint = null;
            companyNameHint = null;
            emailLayoutHint = null;
            lastNameHint = null;
            zipCodeHint = null;
            email = null;
            streetNumberHint = null;
            addressExtraHint = null;
            cityAltHint = null;
            streetAltHint = null;
            title = null;
            contactPhoneHint = null;
            countryLabelText = null;
            salutationAdapter = null;
            contactPhoneError = null;
            passwordError = null;
        }
        // The enabled state of the submit button, all five checkboxes, the country input, the
        // spinner and sixteen layouts follows the single boolean from slot 33.
        if ((dirtyFlags & 0x60200000000L) != 0L) {
            submitButton.setEnabled(formEnabled);
            addressRequiredCheckBox.setEnabled(formEnabled);
            newsletterUsCheckBox.setEnabled(formEnabled);
            newsletterOtherCheckBox.setEnabled(formEnabled);
            newsletterCheckBox.setEnabled(formEnabled);
            offersCheckBox.setEnabled(formEnabled);
            countryInput.setEnabled(formEnabled);
            salutationSpinner.setEnabled(formEnabled);
            emailLayout.setEnabled(formEnabled);
            addressExtraLayoutAlt.setEnabled(formEnabled);
            streetLayout.setEnabled(formEnabled);
            cityLayout.setEnabled(formEnabled);
            cityLayoutAlt.setEnabled(formEnabled);
            email2Layout.setEnabled(formEnabled);
            firstName2Layout.setEnabled(formEnabled);
            lastName2Layout.setEnabled(formEnabled);
            passwordLayout.setEnabled(formEnabled);
            companyNameLayout.setEnabled(formEnabled);
            contactPhoneLayout.setEnabled(formEnabled);
            addressExtraLayout.setEnabled(formEnabled);
            streetLayoutAlt.setEnabled(formEnabled);
            streetNumberLayout.setEnabled(formEnabled);
            zipCodeLayout.setEnabled(formEnabled);
            zipCodeLayoutAlt.setEnabled(formEnabled);
        }
        // BindingAdapters.setLoading receives the raw Boolean, which may be null.
        if ((dirtyFlags & 0x62000000000L) != 0L) {
            BindingAdapters.setLoading(submitButton, loading);
        }
        if ((dirtyFlags & 0x61000000000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(addressRequiredCheckBox, addressRequiredChecked);
            BindingAdapters.setVisible(addressGroup, addressRequired);
        }
        // Only bit 42 attaches the listeners, so this happens on the first pass and after
        // invalidateAll, not on setHandler. That is enough because each listener reads the handler
        // field when a change happens. setListeners and setTextWatcher get null for every callback
        // except the inverse listener, so only the write-back is installed.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(addressRequiredCheckBox, null, addressRequiredCheckedListener);
            CompoundButtonBindingAdapter.setListeners(newsletterUsCheckBox, null, newsletterUsCheckedListener);
            CompoundButtonBindingAdapter.setListeners(newsletterOtherCheckBox, null, newsletterOtherCheckedListener);
            CompoundButtonBindingAdapter.setListeners(newsletterCheckBox, null, newsletterCheckedListener);
            CompoundButtonBindingAdapter.setListeners(offersCheckBox, null, offersCheckedListener);
            TextViewBindingAdapter.setTextWatcher(addressExtraEdit, null, null, null, addressExtraTextListener);
            TextViewBindingAdapter.setTextWatcher(addressExtraEditAlt, null, null, null, addressExtraAltTextListener);
            TextViewBindingAdapter.setTextWatcher(streetEdit, null, null, null, streetTextListener);
            TextViewBindingAdapter.setTextWatcher(cityEdit, null, null, null, cityTextListener);
            TextViewBindingAdapter.setTextWatcher(cityEditAlt, null, null, null, cityAltTextListener);
            TextViewBindingAdapter.setTextWatcher(email2Edit, null, null, null, email2TextListener);
            TextViewBindingAdapter.setTextWatcher(firstName2Edit, null, null, null, firstName2TextListener);
            TextViewBindingAdapter.setTextWatcher(lastName2Edit, null, null, null, lastName2TextListener);
            TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, null, passwordTextListener);
            TextViewBindingAdapter.setTextWatcher(companyNameEdit, null, null, null, companyNameTextListener);
            TextViewBindingAdapter.setTextWatcher(contactPhoneEdit, null, null, null, contactPhoneTextListener);
            TextViewBindingAdapter.setTextWatcher(streetEditAlt, null, null, null, streetAltTextListener);
            TextViewBindingAdapter.setTextWatcher(streetNumberEdit, null, null, null, streetNumberTextListener);
            TextViewBindingAdapter.setTextWatcher(zipCodeEdit, null, null, null, zipCodeTextListener);
            TextViewBindingAdapter.setTextWatcher(zipCodeEditAlt, null, null, null, zipCodeAltTextListener);
            // termsButton gets the callback with source id 2 and privacyButton the one with id 1,
            // matching the cases in onClick.
            termsButton.setOnClickListener(clickCallbackTwo);
            privacyButton.setOnClickListener(clickCallbackOne);
            // Registers spinnerListener as the inverse listener, with no item-selected or
            // nothing-selected callbacks of its own.
            AdapterViewBindingAdapter.setOnItemSelectedListener(salutationSpinner, null, null, spinnerListener);
        }
        // setChecked changes the box only when its state differs, so re-applying a value the user
        // just set causes no new callback.
        if ((dirtyFlags & 0x60000100000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(newsletterUsCheckBox, newsletterUsChecked);
        }
        // Only newsletterUsCheckBox and newsletterOtherCheckBox get this tint; newsletterCheckBox
        // and offersCheckBox are left as they are.
        if ((dirtyFlags & 0x60000000020L) != 0L) {
            BindingAdapters.setButtonTint(newsletterUsCheckBox, checkBoxTint);
            BindingAdapters.setButtonTint(newsletterOtherCheckBox, checkBoxTint);
        }
        // Runs when showErrors or the US validity changes, or on bits 41 and 42, and passes both
        // flags to the adapter.
        if ((dirtyFlags & 0x60000400001L) != 0L) {
            BindingAdapters.setValidationError(newsletterUsCheckBox, newsletterUsInvalid, showErrors);
        }
        if ((dirtyFlags & 0x60000010000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(newsletterOtherCheckBox, newsletterOtherChecked);
        }
        if ((dirtyFlags & 0x60000001001L) != 0L) {
            BindingAdapters.setValidationError(newsletterOtherCheckBox, newsletterOtherInvalid, showErrors);
        }
        if ((dirtyFlags & 0x60080000000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(newsletterCheckBox, newsletterConsentChecked);
            BindingAdapters.setVisible(newsletterInfoText, newsletterConsent);
        }
        if ((dirtyFlags & 0x68000000000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(offersCheckBox, offersConsentChecked);
            BindingAdapters.setVisible(offersInfoText, offersConsent);
        }
        // One stored value feeds two views, so both address-extra fields always show the same text
        // after a pass.
        if ((dirtyFlags & 0x60000000004L) != 0L) {
            TextViewBindingAdapter.setText(addressExtraEdit, addressExtraText);
            TextViewBindingAdapter.setText(addressExtraEditAlt, addressExtraText);
        }
        if ((dirtyFlags & 0x60000002000L) != 0L) {
            TextViewBindingAdapter.setText(streetEdit, streetText);
            TextViewBindingAdapter.setText(streetEditAlt, streetText);
        }
        // These hints and label texts are set together, on bits 41 and 42 only, because they come
        // from plain getters.
        if ((dirtyFlags & 0x60000000000L) != 0L) {
            // The city hint goes on the surrounding layout like the other hints: set on cityEdit,
            // which its layout had already taken as its input, it was no label.
            cityLayout.setHint(cityHint);
            emailEdit.setHint(emailHint);
            TextViewBindingAdapter.setText(emailEdit, email);
            BindingAdapters.setVisible(extraFieldsGroup, extraFieldsVisible);
            // countryInput's hint and countryLabel's text both use the same country label string.
            countryInput.setHint(countryLabelText);
            emailLayout.setHint(emailLayoutHint);
            addressExtraLayoutAlt.setHint(addressExtraAltHint);
            streetLayout.setHint(streetHint);
            cityLayoutAlt.setHint(cityAltHint);
            email2Layout.setHint(email2Hint);
            firstName2Layout.setHint(firstNameHint);
            lastName2Layout.setHint(lastNameHint);
            passwordLayout.setHint(passwordHint);
            companyNameLayout.setHint(companyNameHint);
            contactPhoneLayout.setHint(contactPhoneHint);
            addressExtraLayout.setHint(addressExtraHint);
            streetLayoutAlt.setHint(streetAltHint);
            streetNumberLayout.setHint(streetNumberHint);
            zipCodeLayout.setHint(zipCodeHint);
            zipCodeLayoutAlt.setHint(zipCodeAltHint);
            TextViewBindingAdapter.setText(countryLabel, countryLabelText);
            TextViewBindingAdapter.setText(titleText, title);
        }
        // Pushes the shared city value into both city edits. setText skips a view whose text
        // already equals the value, so the view being typed in keeps its cursor.
        if ((dirtyFlags & 0x60800000000L) != 0L) {
            TextViewBindingAdapter.setText(cityEdit, cityText);
            TextViewBindingAdapter.setText(cityEditAlt, cityText);
        }
        if ((dirtyFlags & 0x60000000800L) != 0L) {
            TextViewBindingAdapter.setText(email2Edit, email2Text);
        }
        if ((dirtyFlags & 0x60000000100L) != 0L) {
            TextViewBindingAdapter.setText(firstName2Edit, firstName2Text);
        }
        if ((dirtyFlags & 0x60000000400L) != 0L) {
            TextViewBindingAdapter.setText(lastName2Edit, lastName2Text);
        }
        if ((dirtyFlags & 0x60000080000L) != 0L) {
            TextViewBindingAdapter.setText(passwordEdit, passwordText);
        }
        if ((dirtyFlags & 0x60040000000L) != 0L) {
            TextViewBindingAdapter.setText(companyNameEdit, companyNameText);
        }
        if ((dirtyFlags & 0x60004000000L) != 0L) {
            TextViewBindingAdapter.setText(contactPhoneEdit, contactPhoneText);
        }
        if ((dirtyFlags & 0x60000008000L) != 0L) {
            TextViewBindingAdapter.setText(streetNumberEdit, streetNumberText);
        }
        if ((dirtyFlags & 0x60001000000L) != 0L) {
            TextViewBindingAdapter.setText(zipCodeEdit, zipCodeText);
            TextViewBindingAdapter.setText(zipCodeEditAlt, zipCodeText);
        }
        if ((dirtyFlags & 0x60400000000L) != 0L) {
            BindingAdapters.setVisible(mailOptInGroup, mailOptInVisible);
        }
        if ((dirtyFlags & 0x70000000000L) != 0L) {
            BindingAdapters.setVisible(offersOptInGroup, offersOptInVisible);
        }
        if ((dirtyFlags & 0x60000004000L) != 0L) {
            // The country comes from a plain getter, so countryInput's text changes only on bits
            // 41 and 42 through the country section above.
            TextViewBindingAdapter.setText(countryInput, country);
        }
        // Sets the adapter first when it differs from the spinner's current one, then the
        // position, so a new handler's adapter and selection arrive in one call.
        if ((dirtyFlags & 0x60000200000L) != 0L) {
            AdapterViewBindingAdapter.setSelectedItemPosition(salutationSpinner, salutationSelection, salutationAdapter);
        }
        // All sixteen TextInputLayouts share one hint-animation flag, taken from slot 28.
        if ((dirtyFlags & 0x60010000000L) != 0L) {
            emailLayout.setHintAnimationEnabled(hintAnimationEnabled);
            addressExtraLayoutAlt.setHintAnimationEnabled(hintAnimationEnabled);
            streetLayout.setHintAnimationEnabled(hintAnimationEnabled);
            cityLayout.setHintAnimationEnabled(hintAnimationEnabled);
            cityLayoutAlt.setHintAnimationEnabled(hintAnimationEnabled);
            email2Layout.setHintAnimationEnabled(hintAnimationEnabled);
            firstName2Layout.setHintAnimationEnabled(hintAnimationEnabled);
            lastName2Layout.setHintAnimationEnabled(hintAnimationEnabled);
            passwordLayout.setHintAnimationEnabled(hintAnimationEnabled);
            companyNameLayout.setHintAnimationEnabled(hintAnimationEnabled);
            contactPhoneLayout.setHintAnimationEnabled(hintAnimationEnabled);
            addressExtraLayout.setHintAnimationEnabled(hintAnimationEnabled);
            streetLayoutAlt.setHintAnimationEnabled(hintAnimationEnabled);
            streetNumberLayout.setHintAnimationEnabled(hintAnimationEnabled);
            zipCodeLayout.setHintAnimationEnabled(hintAnimationEnabled);
            zipCodeLayoutAlt.setHintAnimationEnabled(hintAnimationEnabled);
        }
        // Street errors go to both street layouts, and city and zip errors below do the same; the
        // address-extra error goes only to addressExtraLayout.
        if ((dirtyFlags & 0x60000040000L) != 0L) {
            BindingAdapters.setError(streetLayout, streetError);
            BindingAdapters.setError(streetLayoutAlt, streetError);
        }
        if ((dirtyFlags & 0x60000000040L) != 0L) {
            BindingAdapters.setError(cityLayout, cityError);
            BindingAdapters.setError(cityLayoutAlt, cityError);
        }
        if ((dirtyFlags & 0x64000000000L) != 0L) {
            BindingAdapters.setError(email2Layout, email2Error);
        }
        if ((dirtyFlags & 0x60000000008L) != 0L) {
            BindingAdapters.setError(firstName2Layout, firstName2Error);
        }
        if ((dirtyFlags & 0x60020000000L) != 0L) {
            BindingAdapters.setError(lastName2Layout, lastName2Error);
        }
        if ((dirtyFlags & 0x60000000080L) != 0L) {
            BindingAdapters.setError(passwordLayout, passwordError);
        }
        if ((dirtyFlags & 0x60000020000L) != 0L) {
            BindingAdapters.setError(companyNameLayout, companyNameError);
        }
        if ((dirtyFlags & 0x60000800000L) != 0L) {
            BindingAdapters.setError(contactPhoneLayout, contactPhoneError);
        }
        if ((dirtyFlags & 0x60100000000L) != 0L) {
            BindingAdapters.setError(addressExtraLayout, addressExtraError);
        }
        if ((dirtyFlags & 0x60000000002L) != 0L) {
            BindingAdapters.setError(streetNumberLayout, streetNumberError);
        }
        if ((dirtyFlags & 0x60000000010L) != 0L) {
            BindingAdapters.setError(zipCodeLayout, zipCodeError);
            BindingAdapters.setError(zipCodeLayoutAlt, zipCodeError);
        }
        if ((dirtyFlags & 0x60000000200L) != 0L) {
            BindingAdapters.setHighlighted(countryLabel, countryHighlighted);
        }
        // The salutation error's text and visibility come from the same LiveData read.
        if ((dirtyFlags & 0x60002000000L) != 0L) {
            TextViewBindingAdapter.setText(salutationErrorText, salutationError);
            BindingAdapters.setVisible(salutationErrorText, salutationErrorVisible);
        }
        if ((dirtyFlags & 0x60008000000L) != 0L) {
            BindingAdapters.setHighlighted(titleText, titleHighlighted);
        }
    }

    /**
     * Returns true while any bit is set, including the -1 the field starts with. executeBindings
     * clears the bits at its start, so during a pass this reports only changes that arrived after
     * the pass began.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigns bit 42 alone, 4398046511104 being 1L << 42, rather than OR-ing it in. Every value
     * mask and every setter mask contains bit 42, so the bits it overwrites would be handled by
     * the full pass anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4398046511104L;
        }
        requestRebind();
    }

    /**
     * Stores the view model, then ORs in bit 41 so pending LiveData bits survive. Bit 41 is in
     * every value mask but not in the listener mask, so the next pass re-reads all values from the
     * new handler and moves each slot's observer to its LiveData, while the attached listeners
     * stay. notifyPropertyChanged(3) uses the same variable id that setVariable accepts.
     */
    @Override
    public void setHandler(RegistrationViewModel handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x20000000000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Dispatches an observer callback by slot id to the method that sets bit n for slot n, for n
     * from 0 to 40. A true result tells ViewDataBinding to schedule a rebind. Each cast matches
     * the kind of LiveData registered in that slot, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShowErrors((MutableLiveData) object, fieldId);
            case 1:
                return onChangeStreetNumberError((LiveData) object, fieldId);
            case 2:
                return onChangeAddressExtra((MutableLiveData) object, fieldId);
            case 3:
                return onChangeFirstName2Error((LiveData) object, fieldId);
            case 4:
                return onChangeZipCodeError((LiveData) object, fieldId);
            case 5:
                return onChangeCheckBoxTint((MutableLiveData) object, fieldId);
            case 6:
                return onChangeCityError((LiveData) object, fieldId);
            case 7:
                return onChangePasswordError((LiveData) object, fieldId);
            case 8:
                return onChangeFirstName2((MutableLiveData) object, fieldId);
            case 9:
                return onChangeCountryHighlighted((LiveData) object, fieldId);
            case 10:
                return onChangeLastName2((MutableLiveData) object, fieldId);
            case 11:
                return onChangeEmail2((MutableLiveData) object, fieldId);
            case 12:
                return onChangeNewsletterConsentOtherValid((LiveData) object, fieldId);
            case 13:
                return onChangeStreet((MutableLiveData) object, fieldId);
            case 14:
                return onChangeCountry((LiveData) object, fieldId);
            case 15:
                return onChangeStreetNumber((MutableLiveData) object, fieldId);
            case 16:
                return onChangeNewsletterConsentOther((MutableLiveData) object, fieldId);
            case 17:
                return onChangeCompanyNameError((LiveData) object, fieldId);
            case 18:
                return onChangeStreetError((LiveData) object, fieldId);
            case 19:
                return onChangePassword((MutableLiveData) object, fieldId);
            case 20:
                return onChangeNewsletterConsentUs((MutableLiveData) object, fieldId);
            case 21:
                return onChangeSalutationSelection((MutableLiveData) object, fieldId);
            case 22:
                return onChangeNewsletterConsentUsValid((LiveData) object, fieldId);
            case 23:
                return onChangeContactPhoneError((LiveData) object, fieldId);
            case 24:
                return onChangeZipCode((MutableLiveData) object, fieldId);
            case 25:
                return onChangeSalutationError((LiveData) object, fieldId);
            case 26:
                return onChangeContactPhone((MutableLiveData) object, fieldId);
            case 27:
                return onChangeTitleHighlighted((LiveData) object, fieldId);
            case 28:
                return onChangeHintAnimationEnabled((MutableLiveData) object, fieldId);
            case 29:
                return onChangeLastName2Error((LiveData) object, fieldId);
            case 30:
                return onChangeCompanyName((MutableLiveData) object, fieldId);
            case 31:
                return onChangeNewsletterConsent((MutableLiveData) object, fieldId);
            case 32:
                return onChangeAddressExtraError((LiveData) object, fieldId);
            case 33:
                return onChangeFormEnabled((LiveData) object, fieldId);
            case 34:
                return onChangeMailOptInVisible((MutableLiveData) object, fieldId);
            case 35:
                return onChangeCity((MutableLiveData) object, fieldId);
            case 36:
                return onChangeAddressRequired((MutableLiveData) object, fieldId);
            case 37:
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 38:
                return onChangeEmail2Error((LiveData) object, fieldId);
            case 39:
                return onChangeOffersConsent((MutableLiveData) object, fieldId);
            case 40:
                return onChangeOffersOptInVisible((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Accepts only variable id 3, the handler. The value must be a RegistrationViewModel or the
     * cast throws, and any other id returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setHandler((RegistrationViewModel) variable);
            return true;
        }
        return false;
    }
}
