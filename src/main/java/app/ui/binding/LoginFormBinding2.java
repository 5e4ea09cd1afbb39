/*
 * Keeps a billing form in step with its view model in both directions. Each observed LiveData or
 * ObservableBoolean owns one local id and one bit in dirtyFlags; a change sets that bit, and
 * executeBindings then reads the view model only for the set bits, registers an observer on each
 * source it reads and pushes the values to the matching views. In the other direction, four
 * listeners installed on the full-rebind pass write the user's text and spinner position back into
 * the fields' MutableLiveData, which sets a bit again and flows back through the same path. The
 * two included layout bindings are invalidated, run and given the lifecycle owner together with
 * this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.common.view.SupportModuleView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import address.form.CheckoutBillingViewModel;
import app.ui.util.HintSpinnerAdapter;
import app.ui.util.BindingAdapters;
import app.validation.CustomerFormViewModel;

/**
 * Binds a CheckoutBillingViewModel to a form with a scroll view root, four text inputs, a spinner,
 * option controls and two included layouts. Each observed value has its own bit in dirtyFlags. Reads of
 * members the view model does not have (caption state, first input's text and hint,
 * hint animation) stay null.
 */
public class LoginFormBinding2 extends AddressFormBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Thirty-one binding slots in all; the container at slot 1 holds the two included layouts,
		// whose bindings land in slots 17 and 18.
		sIncludes = new ViewDataBinding.IncludedLayouts(31);
		sIncludes.setIncludes(1,
				new String[] {"view_login_registration_teaser", "view_vertical_divider_text"},
				new int[] {17, 18},
				new int[] {R.layout.view_login_registration_teaser,
						R.layout.view_vertical_divider_text});
		// Views that have an id but no bound expression, mapped to slots 19 to 30 so mapBindings
		// can fill the remaining constructor arguments.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.dummy, 19);
		sViewsWithIds.put(R.id.barrierHorizontal, 20);
		sViewsWithIds.put(R.id.linearLayoutButtons, 21);
		sViewsWithIds.put(R.id.closeButton, 22);
		sViewsWithIds.put(R.id.firstButton, 23);
		sViewsWithIds.put(R.id.guidelineStart, 24);
		sViewsWithIds.put(R.id.guidelineEnd, 25);
		sViewsWithIds.put(R.id.inputsGroup, 26);
		sViewsWithIds.put(R.id.dummyEnd, 27);
		sViewsWithIds.put(R.id.first, 28);
		sViewsWithIds.put(R.id.radioButton, 29);
		sViewsWithIds.put(R.id.individualSubscription, 30);
	}

	/**
	 * The root view, from slot 0; the other views used below are fields of the superclass.
	 */
	@NonNull
	private final NestedScrollView scrollView;
	/**
	 * Copies text from secondInput into the first name field's input LiveData. If the model, the
	 * field or the LiveData is null, the value is dropped.
	 */
	private InverseBindingListener firstNameTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String t = TextViewBindingAdapter.getTextString(secondInput);
			CustomerFormViewModel v = mViewModel;
			if (v != null) {
				CustomerFormViewModel.CustomerField f = v.getFirstName();
				if (f != null) {
					MutableLiveData data = f.getData();
					if (data != null) {
						// Observers of this LiveData include this binding's slot 8 registration,
						// so the new text sets bit 0x100 and comes back to secondInput on the next
						// pass.
						data.setValue(t);
					}
				}
			}
		}
	};
	/**
	 * Copies text from thirdInput into the last name field's input, with the same null handling.
	 */
	private InverseBindingListener lastNameTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String t = TextViewBindingAdapter.getTextString(thirdInput);
			CustomerFormViewModel v = mViewModel;
			if (v != null) {
				CustomerFormViewModel.CustomerField f = v.getLastName();
				if (f != null) {
					MutableLiveData data = f.getData();
					if (data != null) {
						data.setValue(t);
					}
				}
			}
		}
	};
	/**
	 * Copies text from fourthInput into the email field's input, with the same null handling.
	 */
	private InverseBindingListener emailTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			String t = TextViewBindingAdapter.getTextString(fourthInput);
			CustomerFormViewModel v = mViewModel;
			if (v != null) {
				CustomerFormViewModel.CustomerField f = v.getEmail();
				if (f != null) {
					MutableLiveData data = f.getData();
					if (data != null) {
						data.setValue(t);
					}
				}
			}
		}
	};
	/**
	 * Writes the spinner's selected position, as an Integer, into the salutation field's data with
	 * the same null handling; executeBindings reads it back through slot 16 and unboxes a null
	 * value to 0.
	 */
	private InverseBindingListener spinnerListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			int t = spinner.getSelectedItemPosition();
			CustomerFormViewModel v = mViewModel;
			if (v != null) {
				CustomerFormViewModel.CustomerField f = v.getSalutationSelection();
				if (f != null) {
					MutableLiveData data = f.getData();
					if (data != null) {
						data.setValue(t);
					}
				}
			}
		}
	};
	/**
	 * Starts with every bit set; the constructor's invalidateAll replaces this with the single
	 * full-rebind bit 0x100000.
	 */
	private long dirtyFlags = -1L;

	/**
	 * Finds every view and included binding under root in one pass and hands the resulting array
	 * to the private constructor.
	 */
	public LoginFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
	}

	/**
	 * The 19 passed up matches local ids 0 to 18 handled in onFieldChange; each slot is cast to
	 * its view type, so a view of another type in the layout throws ClassCastException here.
	 */
	private LoginFormBinding2(DataBindingComponent bindingComponent, View root,
							  Object[] bindings) {
		super(bindingComponent, root, 19
				, (Barrier) bindings[20]
				, (HBButton) bindings[16]
				, (TextView) bindings[22]
				, (View) bindings[23]
				, (View) bindings[25]
				, (TextInputEditText) bindings[10]
				, (TextInputEditText) bindings[12]
				, (TextInputEditText) bindings[6]
				, (TextInputEditText) bindings[8]
				, (Group) bindings[26]
				, (ImageButton) bindings[15]
				, (LinearLayout) bindings[21]
				, (LinearLayout) bindings[1]
				, (MaterialRadioButton) bindings[14]
				, (MaterialRadioButton) bindings[29]
				, (MaterialRadioButton) bindings[28]
				, (RadioGroup) bindings[13]
				, (Spinner) bindings[3]
				, (SupportModuleView) bindings[30]
				, (NoteBinding) bindings[18]
				, (ContentBinding) bindings[17]
				, (TextInputLayout) bindings[9]
				, (TextInputLayout) bindings[11]
				, (TextInputLayout) bindings[5]
				, (TextInputLayout) bindings[7]
				, (TextView) bindings[4]
				, (TextView) bindings[2]
				, (TextView) bindings[27]
				, (TextView) bindings[19]
				, (MaterialButton) bindings[24]
		);
		// Bound views have their tags cleared once mapBindings has located them.
		this.submitButton.setTag(null);
		this.firstInput.setTag(null);
		this.secondInput.setTag(null);
		this.thirdInput.setTag(null);
		this.fourthInput.setTag(null);
		this.closeButton.setTag(null);
		this.rightContainer.setTag(null);
		this.scrollView = (NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.firstOption.setTag(null);
		this.optionGroup.setTag(null);
		this.spinner.setTag(null);
		// Marks this binding as the parent of each included binding.
		setContainedBinding(this.headerBinding);
		setContainedBinding(this.contentBinding);
		this.firstLayout.setTag(null);
		this.secondLayout.setTag(null);
		this.thirdLayout.setTag(null);
		this.fourthLayout.setTag(null);
		this.label.setTag(null);
		this.caption.setTag(null);
		// Tags the root with this binding, then schedules the first pass; invalidateAll sets
		// 0x100000, which is also the only bit that installs the text and spinner listeners.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Only variable id 3, the view model, is accepted and cast to CheckoutBillingViewModel, so
		// an object of another type throws ClassCastException; any other id returns false so the
		// caller can tell the variable is unknown.
		switch (variableId) {
			case 3: {
				setViewModel((CheckoutBillingViewModel) variable);
				return true;
			}
		}
		return false;
	}

	/**
	 * Routes a change from observed slot localFieldId to its handler; returning true makes the
	 * base class request a rebind. The local id equals the registration id used in
	 * executeBindings, so slot 8 is the first name text and slot 16 the salutation position; an
	 * unknown id returns false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeLiveData0((LiveData) object, fieldId);
			case 1:
				return onChangeLiveData1((LiveData) object, fieldId);
			case 2:
				return onChangeLiveData2((LiveData) object, fieldId);
			case 3:
				return onChangeObservable3((MutableLiveData) object, fieldId);
			case 4:
				return onChangeLiveData4((LiveData) object, fieldId);
			case 5:
				return onChangeObservable5((MutableLiveData) object, fieldId);
			case 6:
				return onChangeObservable6((MutableLiveData) object, fieldId);
			case 7:
				return onChangeLiveData7((LiveData) object, fieldId);
			case 8:
				return onChangeObservable8((MutableLiveData) object, fieldId);
			case 9:
				return onChangeLiveData9((LiveData) object, fieldId);
			case 10:
				return onChangeLiveData10((LiveData) object, fieldId);
			case 11:
				return onChangeBindable11((ObservableBoolean) object, fieldId);
			case 12:
				return onChangeLiveData12((LiveData) object, fieldId);
			case 13:
				return onChangeObservable13((MutableLiveData) object, fieldId);
			case 14:
				return onChangeTeaser14((NoteBinding) object, fieldId);
			case 15:
				return onChangeLiveData15((LiveData) object, fieldId);
			case 16:
				return onChangeObservable16((MutableLiveData) object, fieldId);
			case 17:
				return onChangeDivider17((ContentBinding) object, fieldId);
			case 18:
				return onChangeLiveData18((LiveData) object, fieldId);
		}
		return false;
	}

	/**
	 * Bit 0x1 follows the salutation error text. fieldId 0 means the whole value changed; any
	 * other property id is ignored. The lock pairs with the one in executeBindings, so a bit set
	 * while a pass copies the flags is not lost.
	 */
	private boolean onChangeLiveData0(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x2 follows slot 1, which executeBindings registers with a null source.
	 */
	private boolean onChangeLiveData1(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x4 follows the last name error, shown on thirdLayout.
	 */
	private boolean onChangeLiveData2(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x8 follows slot 3, the source of the hint animation setting.
	 */
	private boolean onChangeObservable3(MutableLiveData observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x10 follows the email error, shown on fourthLayout.
	 */
	private boolean onChangeLiveData4(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x20 follows the last name text in thirdInput.
	 */
	private boolean onChangeObservable5(MutableLiveData observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x20L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x40 follows the email text in fourthInput.
	 */
	private boolean onChangeObservable6(MutableLiveData observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x40L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x80 follows whether the spinner is enabled.
	 */
	private boolean onChangeLiveData7(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x80L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x100 follows the first name text in secondInput.
	 */
	private boolean onChangeObservable8(MutableLiveData observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x100L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x200 follows submit enabled, which drives the submit button and the option group.
	 */
	private boolean onChangeLiveData9(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x200L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x400 follows whether thirdLayout is enabled.
	 */
	private boolean onChangeLiveData10(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x400L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x800 follows the ship-to-store flag, an ObservableBoolean registered through
	 * updateRegistration rather than as LiveData.
	 */
	private boolean onChangeBindable11(ObservableBoolean Bindable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x800L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x1000 follows whether fourthLayout is enabled.
	 */
	private boolean onChangeLiveData12(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1000L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x2000 follows the loading state shown on the submit button.
	 */
	private boolean onChangeObservable13(MutableLiveData observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2000L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x4000 is tested by no mask in executeBindings, so its only effects are the rebind
	 * request from returning true and a nonzero dirtyFlags until the next pass.
	 */
	private boolean onChangeTeaser14(NoteBinding teaser, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x4000L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x8000 follows the first name error, shown on secondLayout.
	 */
	private boolean onChangeLiveData15(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x8000L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x10000 follows the salutation position and also causes the spinner adapter to be
	 * reread.
	 */
	private boolean onChangeObservable16(MutableLiveData observable, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x10000L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x20000, like 0x4000, is tested by no mask in executeBindings.
	 */
	private boolean onChangeDivider17(ContentBinding divider, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x20000L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 0x40000 follows whether secondLayout is enabled.
	 */
	private boolean onChangeLiveData18(LiveData lD, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x40000L;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Each value has a read mask made of its own bit plus 0x80000 (view model replaced) and
	 * 0x100000 (full rebind), so either of those rereads everything. Example: typing in
	 * secondInput sets slot 8, bit 0x100; 0x188100 matches, so the first name field is fetched;
	 * 0x180100 matches, so its text is read; 0x188000 does not, so the error is neither read nor
	 * applied, and only secondInput's text is set.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copy and clear under the lock; a change that lands while the views update sets a fresh
		// bit and requests another pass instead of being erased.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		CheckoutBillingViewModel viewModel = this.mViewModel;
		boolean hintAnimationEnabled;
		boolean spinnerErrorVisible;
		int spinnerSelection;
		boolean optionsVisible;
		String secondText;
		HintSpinnerAdapter spinnerAdapter;
		String secondHint;
		String firstHint;
		String fourthText;
		String thirdHint;
		boolean spinnerEnabled;
		boolean fourthEnabled;
		Boolean captionState;
		String secondError;
		Boolean submitState;
		String thirdError;
		boolean thirdEnabled;
		String thirdText;
		String fourthHint;
		String spinnerError;
		String firstText;
		String fourthError;
		boolean submitEnabled;
		boolean secondEnabled;
		// 0x1dbfff is every bit except 0x4000 and 0x20000, so a change only in the included
		// bindings skips all view model reads.
		if ((dirtyFlags & 0x1dbfffL) != 0) {
			if ((dirtyFlags & 0x180002L) != 0) {
				// read null
				LiveData lD = viewModel != null ? null : null;
				updateLiveDataRegistration(1, lD);
				captionState = lD != null ? (Boolean) lD.getValue() : null;
			} else {
				captionState = null;
			}
			// The first name field is fetched once when either its text (0x100) or its error
			// (0x8000) is needed; each LiveData is then read under its own narrower mask and
			// registered in its own slot.
			if ((dirtyFlags & 0x188100L) != 0) {
				// read viewModel.getFirstName()
				CustomerFormViewModel.CustomerField field = viewModel != null ? viewModel.getFirstName() : null;
				if ((dirtyFlags & 0x180100L) != 0) {
					LiveData lD = field != null ? field.getData() : null;
					updateLiveDataRegistration(8, lD);
					secondText = lD != null ? (String) lD.getValue() : null;
				} else {
					secondText = null;
				}
				if ((dirtyFlags & 0x188000L) != 0) {
					LiveData lD = field != null ? field.getErrorText() : null;
					updateLiveDataRegistration(15, lD);
					secondError = lD != null ? (String) lD.getValue() : null;
				} else {
					secondError = null;
				}
			} else {
				secondText = null;
				secondError = null;
			}
			// Hints come from plain getters that are not observed, so they refresh only when the
			// view model is replaced or everything is invalidated; a null view model gives null
			// hints.
			if ((dirtyFlags & 0x180000L) != 0 && viewModel != null) {
				firstHint = null;
				secondHint = viewModel.getFirstNameHint();
				thirdHint = viewModel.getLastNameHint();
				fourthHint = viewModel.getEmailHint();
				firstText = null;
			} else {
				firstHint = null;
				secondHint = null;
				thirdHint = null;
				fourthHint = null;
				firstText = null;
			}
			// Slot 3 always receives a null source here, so safeUnbox yields false and hint
			// animation is switched off on all four layouts on each such pass.
			if ((dirtyFlags & 0x180008L) != 0) {
				// read null
				LiveData lD = viewModel != null ? null : null;
				updateLiveDataRegistration(3, lD);
				hintAnimationEnabled = ViewDataBinding.safeUnbox(lD != null ? (Boolean) lD.getValue() : null);
			} else {
				hintAnimationEnabled = false;
			}
			if ((dirtyFlags & 0x190001L) != 0) {
				// read viewModel.getSalutationSelection()
				CustomerFormViewModel.CustomerField field = viewModel != null ? viewModel.getSalutationSelection() : null;
				// The error text is read only for bit 0x1 or a view-model or full pass; a null
				// error makes spinnerErrorVisible false.
				if ((dirtyFlags & 0x180001L) != 0) {
					LiveData lD = field != null ? field.getErrorText() : null;
					updateLiveDataRegistration(0, lD);
					spinnerError = lD != null ? (String) lD.getValue() : null;
					spinnerErrorVisible = spinnerError != null;
				} else {
					spinnerErrorVisible = false;
					spinnerError = null;
				}
				if ((dirtyFlags & 0x190000L) != 0) {
					LiveData lD = field != null ? field.getData() : null;
					updateLiveDataRegistration(16, lD);
					// safeUnbox turns a missing or null position into 0, the first spinner entry.
					spinnerSelection = ViewDataBinding.safeUnbox(lD != null ? (Integer) lD.getValue() : null);
				} else {
					spinnerSelection = 0;
				}
			} else {
				spinnerSelection = 0;
				spinnerErrorVisible = false;
				spinnerError = null;
			}
			if ((dirtyFlags & 0x180050L) != 0) {
				// read viewModel.getEmail()
				CustomerFormViewModel.CustomerField field = viewModel != null ? viewModel.getEmail() : null;
				if ((dirtyFlags & 0x180010L) != 0) {
					LiveData lD = field != null ? field.getErrorText() : null;
					updateLiveDataRegistration(4, lD);
					fourthError = lD != null ? (String) lD.getValue() : null;
				} else {
					fourthError = null;
				}
				if ((dirtyFlags & 0x180040L) != 0) {
					LiveData lD = field != null ? field.getData() : null;
					updateLiveDataRegistration(6, lD);
					fourthText = lD != null ? (String) lD.getValue() : null;
				} else {
					fourthText = null;
				}
			} else {
				fourthError = null;
				fourthText = null;
			}
			if ((dirtyFlags & 0x180024L) != 0) {
				// read viewModel.getLastName()
				CustomerFormViewModel.CustomerField field = viewModel != null ? viewModel.getLastName() : null;
				if ((dirtyFlags & 0x180004L) != 0) {
					LiveData lD = field != null ? field.getErrorText() : null;
					updateLiveDataRegistration(2, lD);
					thirdError = lD != null ? (String) lD.getValue() : null;
				} else {
					thirdError = null;
				}
				if ((dirtyFlags & 0x180020L) != 0) {
					LiveData lD = field != null ? field.getData() : null;
					updateLiveDataRegistration(5, lD);
					thirdText = lD != null ? (String) lD.getValue() : null;
				} else {
					thirdText = null;
				}
			} else {
				thirdError = null;
				thirdText = null;
			}
			// Each enabled flag unboxes a null view model, null LiveData or null value to false,
			// so the matching control is disabled until a true value arrives.
			if ((dirtyFlags & 0x180080L) != 0) {
				// read viewModel.getSalutationEnabled()
				LiveData lD = viewModel != null ? viewModel.getSalutationEnabled() : null;
				updateLiveDataRegistration(7, lD);
				spinnerEnabled = ViewDataBinding.safeUnbox(lD != null ? (Boolean) lD.getValue() : null);
			} else {
				spinnerEnabled = false;
			}
			if ((dirtyFlags & 0x180200L) != 0) {
				// read viewModel.getSubmitEnabled()
				LiveData lD = viewModel != null ? viewModel.getSubmitEnabled() : null;
				updateLiveDataRegistration(9, lD);
				submitEnabled = ViewDataBinding.safeUnbox(lD != null ? (Boolean) lD.getValue() : null);
			} else {
				submitEnabled = false;
			}
			if ((dirtyFlags & 0x180400L) != 0) {
				// read viewModel.getLastNameEnabled()
				LiveData lD = viewModel != null ? viewModel.getLastNameEnabled() : null;
				updateLiveDataRegistration(10, lD);
				thirdEnabled = ViewDataBinding.safeUnbox(lD != null ? (Boolean) lD.getValue() : null);
			} else {
				thirdEnabled = false;
			}
			// A null view model or null ObservableBoolean gives false for both views bound to this
			// flag.
			if ((dirtyFlags & 0x180800L) != 0) {
				// read viewModel.getShipToStoreSelected()
				ObservableBoolean Bindable = viewModel != null ? viewModel.getShipToStoreSelected() : null;
				updateRegistration(11, Bindable);
				optionsVisible = Bindable != null ? Bindable.get() : false;
			} else {
				optionsVisible = false;
			}
			if ((dirtyFlags & 0x181000L) != 0) {
				// read viewModel.getEmailEnabled()
				LiveData lD = viewModel != null ? viewModel.getEmailEnabled() : null;
				updateLiveDataRegistration(12, lD);
				fourthEnabled = ViewDataBinding.safeUnbox(lD != null ? (Boolean) lD.getValue() : null);
			} else {
				fourthEnabled = false;
			}
			// The loading state stays a boxed Boolean and can reach setLoading as null.
			if ((dirtyFlags & 0x182000L) != 0) {
				// read viewModel.getLoadingState()
				LiveData lD = viewModel != null ? viewModel.getLoadingState() : null;
				updateLiveDataRegistration(13, lD);
				submitState = lD != null ? (Boolean) lD.getValue() : null;
			} else {
				submitState = null;
			}
			// The adapter shares mask 0x190000 with the position, so setSelection always receives
			// both from the same pass.
			if ((dirtyFlags & 0x190000L) != 0 && viewModel != null) {
				// read viewModel.getSalutationAdapter()
				spinnerAdapter = viewModel.getSalutationAdapter();
			} else {
				spinnerAdapter = null;
			}
			if ((dirtyFlags & 0x1c0000L) != 0) {
				// read viewModel.getFirstNameEnabled()
				LiveData lD = viewModel != null ? viewModel.getFirstNameEnabled() : null;
				updateLiveDataRegistration(18, lD);
				secondEnabled = ViewDataBinding.safeUnbox(lD != null ? (Boolean) lD.getValue() : null);
			} else {
				secondEnabled = false;
			}
		} else {
			// These defaults are never applied: every apply block below tests a mask that lies
			// inside 0x1dbfff and would have entered the branch above.
			thirdHint = null;
			spinnerEnabled = false;
			secondEnabled = false;
			submitEnabled = false;
			fourthHint = null;
			submitState = null;
			spinnerAdapter = null;
			thirdText = null;
			fourthText = null;
			secondText = null;
			hintAnimationEnabled = false;
			spinnerSelection = 0;
			firstText = null;
			firstHint = null;
			secondHint = null;
			spinnerErrorVisible = false;
			captionState = null;
			spinnerError = null;
			fourthError = null;
			fourthEnabled = false;
			thirdError = null;
			thirdEnabled = false;
			secondError = null;
			optionsVisible = false;
		}
		if ((dirtyFlags & 0x180200L) != 0) {
			this.submitButton.setEnabled(submitEnabled);
			this.optionGroup.setEnabled(submitEnabled);
		}
		if ((dirtyFlags & 0x182000L) != 0) {
			BindingAdapters.setLoading(this.submitButton, submitState);
		}
		// The first input's hint and text are set to null on each view model change or full pass.
		if ((dirtyFlags & 0x180000L) != 0) {
			this.firstInput.setHint(firstHint);
			TextViewBindingAdapter.setText(this.firstInput, firstText);
			this.secondLayout.setHint(secondHint);
			this.thirdLayout.setHint(thirdHint);
			this.fourthLayout.setHint(fourthHint);
		}
		if ((dirtyFlags & 0x180100L) != 0) {
			TextViewBindingAdapter.setText(this.secondInput, secondText);
		}
		// Listeners and firstOption's label, two string resources joined, are installed only on a
		// full rebind after invalidateAll; replacing the view model leaves them in place, and the
		// listeners read mViewModel when called, so they write to the current model.
		if ((dirtyFlags & 0x100000L) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, firstNameTextListener);
			TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, lastNameTextListener);
			TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, null, null, emailTextListener);
			TextViewBindingAdapter.setText(this.firstOption, this.firstOption.getResources().getString(2131952947)
							+ this.firstOption.getResources().getString(2131952738));
			AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, spinnerListener);
		}
		if ((dirtyFlags & 0x180020L) != 0) {
			TextViewBindingAdapter.setText(this.thirdInput, thirdText);
		}
		if ((dirtyFlags & 0x180040L) != 0) {
			TextViewBindingAdapter.setText(this.fourthInput, fourthText);
		}
		// closeButton and firstOption are both shown or hidden by the ship-to-store flag.
		if ((dirtyFlags & 0x180800L) != 0) {
			BindingAdapters.setVisible(this.closeButton, optionsVisible);
			BindingAdapters.setVisible(this.firstOption, optionsVisible);
		}
		if ((dirtyFlags & 0x180080L) != 0) {
			this.spinner.setEnabled(spinnerEnabled);
		}
		// Position and adapter go to setSelection together, for a salutation change, a new view
		// model or a full pass.
		if ((dirtyFlags & 0x190000L) != 0) {
			AdapterViewBindingAdapter.setSelection(this.spinner, spinnerSelection, spinnerAdapter);
		}
		if ((dirtyFlags & 0x180008L) != 0) {
			this.firstLayout.setHintAnimationEnabled(hintAnimationEnabled);
			this.secondLayout.setHintAnimationEnabled(hintAnimationEnabled);
			this.thirdLayout.setHintAnimationEnabled(hintAnimationEnabled);
			this.fourthLayout.setHintAnimationEnabled(hintAnimationEnabled);
		}
		if ((dirtyFlags & 0x1c0000L) != 0) {
			this.secondLayout.setEnabled(secondEnabled);
		}
		if ((dirtyFlags & 0x188000L) != 0) {
			BindingAdapters.setError(this.secondLayout, secondError);
		}
		if ((dirtyFlags & 0x180400L) != 0) {
			this.thirdLayout.setEnabled(thirdEnabled);
		}
		if ((dirtyFlags & 0x180004L) != 0) {
			BindingAdapters.setError(this.thirdLayout, thirdError);
		}
		if ((dirtyFlags & 0x181000L) != 0) {
			this.fourthLayout.setEnabled(fourthEnabled);
		}
		if ((dirtyFlags & 0x180010L) != 0) {
			BindingAdapters.setError(this.fourthLayout, fourthError);
		}
		// The salutation error goes to label, not to the spinner, together with its visibility
		// flag.
		if ((dirtyFlags & 0x180001L) != 0) {
			TextViewBindingAdapter.setText(this.label, spinnerError);
			BindingAdapters.setVisible(this.label, spinnerErrorVisible);
		}
		if ((dirtyFlags & 0x180002L) != 0) {
		}
		// Included bindings run after this binding's views are set, whatever bits were dirty.
		ViewDataBinding.executeBindingsOn(this.contentBinding);
		ViewDataBinding.executeBindingsOn(this.headerBinding);
	}

	/**
	 * Assigns rather than ORs, replacing any pending bits with 0x100000, which every apply mask
	 * contains, then invalidates both included bindings and schedules a pass.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x100000L;
		}
		contentBinding.invalidateAll();
		headerBinding.invalidateAll();
		requestRebind();
	}

	/**
	 * True if this binding or either included one has work queued; the lock covers only this
	 * binding's own flags.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (contentBinding.hasPendingBindings()) {
			return true;
		}
		if (headerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Passes the owner down so the LiveData observed by the included bindings follows the same
	 * lifecycle as this binding's.
	 */
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		contentBinding.setLifecycleOwner(lifecycleOwner);
		headerBinding.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Stores the model and sets 0x80000, which every read mask contains, so the next pass fetches
	 * and registers each source from the new model; with null, each slot is registered with null
	 * and views get the default values. notifyPropertyChanged(3) reports the variable change and
	 * requestRebind schedules the pass.
	 */
	@Override
	public void setViewModel(@Nullable CheckoutBillingViewModel Model) {
		this.mViewModel = Model;
		synchronized (this) {
			dirtyFlags |= 0x80000L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

}
