/*
 * Binds an address form's views to a shipping-address view model with Android data binding. It
 * uses eleven observer slots, ten of which are filled from the view model's LiveData. Each source
 * change sets one bit in mDirtyFlags and schedules a rebind. executeBindings then takes all bits
 * at once, rereads and re-registers only the sources those bits cover, and pushes values into the
 * views whose masks match. Two text watchers and a spinner listener, attached only on a full
 * rebind, write user edits back into the view model's MutableLiveData, and the included header
 * shares this binding's lifecycle owner and rebind pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.common.view.SupportModuleView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import address.form.ShippingAddressViewModel;
import app.ui.util.BindingAdapters;
import app.ui.util.HintSpinnerAdapter;
import app.validation.CustomerFormViewModel;

/**
 * Binds a ShippingAddressViewModel to the address form and keeps the views in step with eleven
 * observed LiveData sources. The second input, third input and spinner are two-way: user edits
 * flow back through the inverse listeners below. Reads of members the view model does not have (first
 * input hint, hint animation, third label visibility) stay null.
 */
public class AddressFormBinding2 extends FormSectionBinding {

    /**
     * Describes the single include: the view at binding index 1 hosts one included layout, whose
     * binding lands at index 13 and reaches the base class as a NoteBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views with ids but no binding expressions; these five take indices 14 to 18 of the bindings
     * array and are only handed to the base class.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 19 is the size of the bindings array, the same count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"view_vertical_divider_text"}, new int[]{13}, new int[]{2131559152});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364213, 14);
        sViewsWithIds.put(2131362288, 15);
        sViewsWithIds.put(2131362009, 16);
        sViewsWithIds.put(2131363215, 17);
        sViewsWithIds.put(2131363948, 18);
    }

    /**
     * Root of the layout at binding index 0, held in this class.
     */
    private final NestedScrollView mScrollView;

    // One bit per observed source (0x1 to 0x400), 0x800 for the view model, 0x1000 for a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns the 19-slot array that the private
     * constructor splits into typed views.
     */
    public AddressFormBinding2(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));

    }

    private AddressFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 11 passed here is the number of observer slots, matching localFieldId 0 to 10 in
        // onFieldChange.
        super(bindingComponent, root, 11, (NoteBinding) bindings[13], (Barrier) bindings[16], (HBButton) bindings[12], (ConstraintLayout) bindings[15], (TextInputEditText) bindings[11], (TextInputEditText) bindings[7], (TextInputEditText) bindings[9], (LinearLayout) bindings[17], (LinearLayout) bindings[1], (RadioGroup) bindings[2], (Spinner) bindings[4], (SupportModuleView) bindings[18], (TextInputLayout) bindings[10], (TextInputLayout) bindings[6], (TextInputLayout) bindings[8], (TextView) bindings[14], (TextView) bindings[5], (TextView) bindings[3]);
        // Marks the included header as contained by this binding, so its rebinds run through this
        // one.
        setContainedBinding(this.headerBinding);
        // mapBindings located these views by their tags; each tag is cleared once its view is held
        // in a field.
        this.actionButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.rightContainer.setTag(null);

        mScrollView = (NestedScrollView) bindings[0];
        mScrollView.setTag(null);
        this.optionGroup.setTag(null);
        this.spinner.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        // invalidateAll must come after the fields are set: it sets 0x1000, and only that bit
        // attaches the two text watchers and the spinner listener on the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // The lock matches the writers in the change handlers and setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // With no local bits set, pending work can still sit in the included header.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs because 0x1000 appears in every mask in executeBindings, so
            // earlier bits would add nothing.
            mDirtyFlags = 4096L;
        }
        // The header is invalidated too, so a full rebind covers both layouts.
        this.headerBinding.invalidateAll();

        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // localFieldId is the slot given to updateLiveDataRegistration; each handler reacts only
        // to fieldId 0, a change of the whole observed value, and a true result lets the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0: {

                return onChangeFirstNameValue((LiveData<Boolean>) object, fieldId);
            }
            case 1: {

                return onChangeSpinnerPosition((LiveData<String>) object, fieldId);
            }
            case 2: {

                return onChangePhoneValue((LiveData<Boolean>) object, fieldId);
            }
            case 3: {

                return onChangeEmailVisibility((LiveData<String>) object, fieldId);
            }
            case 4: {

                return onChangeHintText((MutableLiveData<Boolean>) object, fieldId);
            }
            case 5: {

                return onChangeCountryEnabled((MutableLiveData<Boolean>) object, fieldId);
            }
            case 6: {

                return onChangeCityValue((LiveData<String>) object, fieldId);
            }
            case 7: {

                return onChangeErrorText((MutableLiveData<String>) object, fieldId);
            }
            case 8: {

                return onChangeStatusSource((NoteBinding) object, fieldId);
            }
            case 9: {

                return onChangeRegionSelection((MutableLiveData<Integer>) object, fieldId);
            }
            case 10: {

                return onChangeLastNameError((MutableLiveData<String>) object, fieldId);
            }
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

        // The super call attaches this binding's own LiveData observers to the owner; forwarding
        // it makes the header's observations follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);

        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only id 3 is accepted and routed to setViewModel; any other id returns false so the
        // caller can tell it was not applied.
        if (3 == variableId) {
            setViewModel((ShippingAddressViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {

        Boolean
                sectionViewModelLoadingStateGet = null;

        String
                sectionViewModelNoAddressMessage = null,
                thirdInputSetTextSectionViewModelLastName2DataValue = null,
                sectionViewModelLoadingMessage = null,
                sectionViewModelEmptyMessage = null,
                sectionViewModelFirstInputHint = null,
                thirdLayoutSetErrorSectionViewModelLastName2ErrorTextValue = null,
                secondLabelSetTextSectionViewModelCustomerFieldErrorTextValue = null,
                secondInputSetTextSectionViewModelFirstName2DataValue = null,
                secondLayoutSetErrorSectionViewModelFirstName2ErrorTextValue = null;

        int
                sectionViewModelSalutationSelectionDataValue = 0;

        boolean
                sectionViewModelEnabledValueGetValue = false,
                secondLabelSetTextSectionViewModelCustomerFieldErrorTextValueSectionViewModelCustomerFieldErrorTextValueDefined = false,
                sectionViewModelHintAnimationEnabledValueGetValue = false;

        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a source that changes while views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ShippingAddressViewModel sectionViewModel = this.mSectionViewModel;

        HintSpinnerAdapter
                sectionViewModelSalutationAdapter = null;

        Boolean
                sectionViewModelThirdLabelVisibleGet = null;

        // 0x1effL is every bit except 0x100, so a change in slot 8 alone skips all view-model
        // reads and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x1effL) != 0) {

            // Runs on a full rebind, a new view model, or a change of getCombinedValidity in slot
            // 0.
            if ((dirtyFlags & 0x1801L) != 0) {

                LiveData<Boolean> sectionViewModelEnabledState = null;

                if (sectionViewModel != null) {
                    sectionViewModelEnabledState = sectionViewModel.getCombinedValidity();
                }

                // Re-registering on each pass moves the observer from an old view model's LiveData
                // to the current one.
                updateLiveDataRegistration(0, sectionViewModelEnabledState);

                Boolean sectionViewModelEnabledStateValue = null;

                if (sectionViewModelEnabledState != null) {
                    sectionViewModelEnabledStateValue = sectionViewModelEnabledState.getValue();
                }
                // safeUnbox turns a missing or null validity into false.
                sectionViewModelEnabledValueGetValue = ViewDataBinding.safeUnbox(sectionViewModelEnabledStateValue);
            }
            // Slot 2 receives only a null source here, so sectionViewModelThirdLabelVisibleGet
            // stays null whichever bits are set.
            if ((dirtyFlags & 0x1804L) != 0) {

                LiveData<Boolean> sectionViewModelThirdLabelVisible = null;

                if (sectionViewModel != null) {
                    sectionViewModelThirdLabelVisible = null;
                }

                updateLiveDataRegistration(2, sectionViewModelThirdLabelVisible);

                if (sectionViewModelThirdLabelVisible != null) {
                    sectionViewModelThirdLabelVisibleGet = sectionViewModelThirdLabelVisible.getValue();
                }
            }
            // 0x1800 has no source bit: these plain getters are reread only on a full rebind or a
            // new view model, never when a LiveData changes.
            if ((dirtyFlags & 0x1800L) != 0) {

                if (sectionViewModel != null) {
                    sectionViewModelNoAddressMessage = sectionViewModel.getNoAddressMessage();
                    sectionViewModelLoadingMessage = sectionViewModel.getLoadingMessage();
                    sectionViewModelEmptyMessage = sectionViewModel.getEmptyMessage();
                    sectionViewModelFirstInputHint = null;
                }
            }
            // Like slot 2, slot 4 always gets a null source, so safeUnbox yields false and the
            // hint-animation flag is false on every pass.
            if ((dirtyFlags & 0x1810L) != 0) {

                LiveData<Boolean> sectionViewModelHintAnimationEnabled = null;

                if (sectionViewModel != null) {
                    sectionViewModelHintAnimationEnabled = null;
                }

                updateLiveDataRegistration(4, sectionViewModelHintAnimationEnabled);

                Boolean sectionViewModelHintAnimationEnabledValue = null;

                if (sectionViewModelHintAnimationEnabled != null) {
                    sectionViewModelHintAnimationEnabledValue = sectionViewModelHintAnimationEnabled.getValue();
                }
                sectionViewModelHintAnimationEnabledValueGetValue = ViewDataBinding.safeUnbox(sectionViewModelHintAnimationEnabledValue);
            }
            // The salutation field is fetched once for both of its sources: 0x2 is its error text
            // in slot 1 and 0x200 its integer data in slot 9.
            if ((dirtyFlags & 0x1a02L) != 0) {

                CustomerFormViewModel.CustomerField sectionViewModelSalutationSelection = null;

                if (sectionViewModel != null) {
                    sectionViewModelSalutationSelection = sectionViewModel.getSalutationSelection();
                }

                if ((dirtyFlags & 0x1802L) != 0) {

                    LiveData<String> sectionViewModelSalutationSelectionErrorText = null;

                    if (sectionViewModelSalutationSelection != null) {
                        sectionViewModelSalutationSelectionErrorText = sectionViewModelSalutationSelection.getErrorText();
                    }

                    updateLiveDataRegistration(1, sectionViewModelSalutationSelectionErrorText);

                    if (sectionViewModelSalutationSelectionErrorText != null) {
                        secondLabelSetTextSectionViewModelCustomerFieldErrorTextValue = sectionViewModelSalutationSelectionErrorText.getValue();
                    }
                    // The flag is true for any non-null error text and drives the second label's
                    // visibility below.
                    secondLabelSetTextSectionViewModelCustomerFieldErrorTextValueSectionViewModelCustomerFieldErrorTextValueDefined = secondLabelSetTextSectionViewModelCustomerFieldErrorTextValue != null;
                }
                if ((dirtyFlags & 0x1a00L) != 0) {

                    LiveData<Integer> sectionViewModelSalutationSelectionData = null;

                    Integer sectionViewModelSalutationSelectionDataGet = null;

                    if (sectionViewModelSalutationSelection != null) {
                        sectionViewModelSalutationSelectionData = sectionViewModelSalutationSelection.getData();
                    }

                    updateLiveDataRegistration(9, sectionViewModelSalutationSelectionData);

                    if (sectionViewModelSalutationSelectionData != null) {
                        sectionViewModelSalutationSelectionDataGet = sectionViewModelSalutationSelectionData.getValue();
                    }

                    // A missing or null position unboxes to 0, so the spinner is set to position
                    // 0.
                    sectionViewModelSalutationSelectionDataValue = ViewDataBinding.safeUnbox(sectionViewModelSalutationSelectionDataGet);
                }
            }
            // getLoadingState in slot 5 stays boxed, so BindingAdapters.setLoading receives it as
            // a Boolean, null included.
            if ((dirtyFlags & 0x1820L) != 0) {

                LiveData<Boolean> sectionViewModelLoadingState = null;

                if (sectionViewModel != null) {
                    sectionViewModelLoadingState = sectionViewModel.getLoadingState();
                }

                updateLiveDataRegistration(5, sectionViewModelLoadingState);

                if (sectionViewModelLoadingState != null) {
                    sectionViewModelLoadingStateGet = sectionViewModelLoadingState.getValue();
                }
            }
            // Same pattern for getLastName: 0x40 is its error text and 0x400 its data.
            if ((dirtyFlags & 0x1c40L) != 0) {

                CustomerFormViewModel.CustomerField sectionViewModelLastName2 = null;

                if (sectionViewModel != null) {
                    sectionViewModelLastName2 = sectionViewModel.getLastName();
                }

                if ((dirtyFlags & 0x1840L) != 0) {

                    LiveData<String> sectionViewModelLastName2ErrorText = null;

                    if (sectionViewModelLastName2 != null) {
                        sectionViewModelLastName2ErrorText = sectionViewModelLastName2.getErrorText();
                    }

                    updateLiveDataRegistration(6, sectionViewModelLastName2ErrorText);

                    if (sectionViewModelLastName2ErrorText != null) {
                        thirdLayoutSetErrorSectionViewModelLastName2ErrorTextValue = sectionViewModelLastName2ErrorText.getValue();
                    }
                }
                if ((dirtyFlags & 0x1c00L) != 0) {

                    LiveData<String> sectionViewModelLastName2Data = null;

                    if (sectionViewModelLastName2 != null) {
                        sectionViewModelLastName2Data = sectionViewModelLastName2.getData();
                    }

                    updateLiveDataRegistration(10, sectionViewModelLastName2Data);

                    if (sectionViewModelLastName2Data != null) {
                        thirdInputSetTextSectionViewModelLastName2DataValue = sectionViewModelLastName2Data.getValue();
                    }
                }
            }
            // Same pattern for getFirstName: 0x8 is its error text and 0x80 its data.
            if ((dirtyFlags & 0x1888L) != 0) {

                CustomerFormViewModel.CustomerField sectionViewModelFirstName2 = null;

                if (sectionViewModel != null) {
                    sectionViewModelFirstName2 = sectionViewModel.getFirstName();
                }

                if ((dirtyFlags & 0x1808L) != 0) {

                    LiveData<String> sectionViewModelFirstName2ErrorText = null;

                    if (sectionViewModelFirstName2 != null) {
                        sectionViewModelFirstName2ErrorText = sectionViewModelFirstName2.getErrorText();
                    }

                    updateLiveDataRegistration(3, sectionViewModelFirstName2ErrorText);

                    if (sectionViewModelFirstName2ErrorText != null) {
                        secondLayoutSetErrorSectionViewModelFirstName2ErrorTextValue = sectionViewModelFirstName2ErrorText.getValue();
                    }
                }
                if ((dirtyFlags & 0x1880L) != 0) {

                    LiveData<String> sectionViewModelFirstName2Data = null;

                    if (sectionViewModelFirstName2 != null) {
                        sectionViewModelFirstName2Data = sectionViewModelFirstName2.getData();
                    }

                    updateLiveDataRegistration(7, sectionViewModelFirstName2Data);

                    if (sectionViewModelFirstName2Data != null) {
                        secondInputSetTextSectionViewModelFirstName2DataValue = sectionViewModelFirstName2Data.getValue();
                    }
                }
            }
            // Reread under the same bits as the salutation data, so setSelectedItemPosition gets
            // the adapter and the position from the same pass.
            if ((dirtyFlags & 0x1a00L) != 0) {

                if (sectionViewModel != null) {
                    sectionViewModelSalutationAdapter = sectionViewModel.getSalutationAdapter();
                }
            }
        }

        // One boolean enables or disables the button, radio group, spinner and both name layouts
        // together; for example, getCombinedValidity emitting false sets only 0x1, so this block
        // alone runs and all five views turn disabled.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.actionButton.setEnabled(sectionViewModelEnabledValueGetValue);
            this.optionGroup.setEnabled(sectionViewModelEnabledValueGetValue);
            this.spinner.setEnabled(sectionViewModelEnabledValueGetValue);
            this.secondLayout.setEnabled(sectionViewModelEnabledValueGetValue);
            this.thirdLayout.setEnabled(sectionViewModelEnabledValueGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            BindingAdapters.setLoading(this.actionButton, sectionViewModelLoadingStateGet);
        }
        // No LiveData change reaches this block; the no-address hint is applied again only for a
        // new view model or a full rebind.
        if ((dirtyFlags & 0x1800L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, sectionViewModelFirstInputHint);
            this.firstLayout.setHint(sectionViewModelNoAddressMessage);
            // The name fields keep their own hints (first and last name): the empty and loading
            // messages are no field hints.
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the contents already
            // match, so the value written back by mFirstNameListener does not reset the text.
            TextViewBindingAdapter.setText(this.secondInput, secondInputSetTextSectionViewModelFirstName2DataValue);
        }
        // Only invalidateAll sets 0x1000, so the watchers and the spinner listener are attached on
        // the first pass and after each full rebind, never on a plain data change.
        if ((dirtyFlags & 0x1000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, mFirstNameListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, mLastNameListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, mSalutationListener);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            TextViewBindingAdapter.setText(this.thirdInput, thirdInputSetTextSectionViewModelLastName2DataValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            // Selection and adapter are applied together whenever slot 9's data or the view model
            // changes.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, sectionViewModelSalutationSelectionDataValue, sectionViewModelSalutationAdapter);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            BindingAdapters.setError(this.secondLayout, secondLayoutSetErrorSectionViewModelFirstName2ErrorTextValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // Both name layouts share one animation flag, which is false on every pass because
            // slot 4 has no source.
            this.secondLayout.setHintAnimationEnabled(sectionViewModelHintAnimationEnabledValueGetValue);
            this.thirdLayout.setHintAnimationEnabled(sectionViewModelHintAnimationEnabledValueGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            BindingAdapters.setError(this.thirdLayout, thirdLayoutSetErrorSectionViewModelLastName2ErrorTextValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // Text and visibility come from the same error text, so they always change in the same
            // pass.
            TextViewBindingAdapter.setText(this.secondLabel, secondLabelSetTextSectionViewModelCustomerFieldErrorTextValue);
            BindingAdapters.setVisible(this.secondLabel, secondLabelSetTextSectionViewModelCustomerFieldErrorTextValueSectionViewModelCustomerFieldErrorTextValueDefined);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // Receives the boxed value from slot 2, which stays null.
            BindingAdapters.setVisible(this.thirdLabel, sectionViewModelThirdLabelVisibleGet);
        }

        // The header's bindings run after this binding's own views, in the same pass.
        executeBindingsOn(this.headerBinding);
    }

    /**
     * Slot 0 holds getCombinedValidity; its bit 0x1 reruns only the enabled-state block.
     */
    private boolean onChangeFirstNameValue(LiveData<Boolean> FirstNameValue, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the salutation error text; bit 0x2 updates the second label's text and
     * visibility.
     */
    private boolean onChangeSpinnerPosition(LiveData<String> SpinnerPosition, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 receives only a null source in executeBindings; bit 0x4 drives the third label's
     * visibility.
     */
    private boolean onChangePhoneValue(LiveData<Boolean> PhoneValue, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds getFirstName's error text; bit 0x8 refreshes the second layout's error.
     */
    private boolean onChangeEmailVisibility(LiveData<String> EmailVisibility, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, like slot 2, gets only a null source; bit 0x10 drives the hint-animation block.
     */
    private boolean onChangeHintText(MutableLiveData<Boolean> HintText, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getLoadingState; bit 0x20 reruns setLoading on the action button.
     */
    private boolean onChangeCountryEnabled(MutableLiveData<Boolean> CountryEnabled, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds getLastName's error text; bit 0x40 refreshes the third layout's error.
     */
    private boolean onChangeCityValue(LiveData<String> CityValue, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds getFirstName's data; bit 0x80 rewrites the second input's text.
     */
    private boolean onChangeErrorText(MutableLiveData<String> ErrorText, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 lies outside every view mask in executeBindings, so it only keeps
     * hasPendingBindings true until the next pass.
     */
    private boolean onChangeStatusSource(NoteBinding StatusSource, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds the salutation selection data; bit 0x200 reapplies the spinner's position and
     * adapter.
     */
    private boolean onChangeRegionSelection(MutableLiveData<Integer> RegionSelection, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds getLastName's data; bit 0x400 rewrites the third input's text.
     */
    private boolean onChangeLastNameError(MutableLiveData<String> LastNameError, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the second input's text into getFirstName().getData(). A null anywhere on that chain
     * drops the edit without error.
     */
    private InverseBindingListener mFirstNameListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String firstNameValue = TextViewBindingAdapter.getTextString(secondInput);

            CustomerFormViewModel sectionViewModel = AddressFormBinding2.this.mSectionViewModel;

            if (sectionViewModel != null) {

                CustomerFormViewModel.CustomerField mutableViewModelFirstName2 = sectionViewModel.getFirstName();

                if (mutableViewModelFirstName2 != null) {

                    MutableLiveData<String> mutableViewModelFirstName2Data = mutableViewModelFirstName2.getData();

                    if (mutableViewModelFirstName2Data != null) {

                        // The write fires slot 7 and sets 0x80; on the next pass setText finds the
                        // same contents and leaves the input as typed.
                        mutableViewModelFirstName2Data.setValue(firstNameValue);
                    }
                }
            }
        }
    };

    /**
     * Same as above for the third input, writing into getLastName().getData(), the source behind
     * slot 10.
     */
    private InverseBindingListener mLastNameListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            String lastNameValue = TextViewBindingAdapter.getTextString(thirdInput);

            CustomerFormViewModel sectionViewModel = AddressFormBinding2.this.mSectionViewModel;

            if (sectionViewModel != null) {

                CustomerFormViewModel.CustomerField mutableViewModelLastName2 = sectionViewModel.getLastName();

                if (mutableViewModelLastName2 != null) {

                    MutableLiveData<String> mutableViewModelLastName2Data = mutableViewModelLastName2.getData();

                    if (mutableViewModelLastName2Data != null) {

                        mutableViewModelLastName2Data.setValue(lastNameValue);
                    }
                }
            }
        }
    };

    /**
     * Writes the spinner's selected position into getSalutationSelection().getData(), the source
     * behind slot 9; a null view model, field or data drops the selection silently.
     */
    private InverseBindingListener mSalutationListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            // getSelectedItemPosition returns -1 when nothing is selected, and that value is
            // written through unchanged.
            int selectedPosition = spinner.getSelectedItemPosition();

            CustomerFormViewModel sectionViewModel = AddressFormBinding2.this.mSectionViewModel;

            if (sectionViewModel != null) {

                CustomerFormViewModel.CustomerField mutableViewModelSalutationSelection = sectionViewModel.getSalutationSelection();

                if (mutableViewModelSalutationSelection != null) {

                    MutableLiveData<Integer> mutableViewModelSalutationSelectionData = mutableViewModelSalutationSelection.getData();

                    if (mutableViewModelSalutationSelectionData != null) {

                        mutableViewModelSalutationSelectionData.setValue(selectedPosition);
                    }
                }
            }
        }
    };

    /**
     * 0x800 is in every view mask except the listener block, so a new view model rereads and
     * re-registers all ten sources without reattaching the watchers; notifyPropertyChanged(3)
     * reports the change under the same id setVariable accepts.
     */
    @Override
    public void setViewModel(ShippingAddressViewModel ViewModel) {

        this.mSectionViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
