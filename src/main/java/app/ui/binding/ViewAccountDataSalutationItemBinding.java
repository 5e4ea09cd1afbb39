/*
 * Wraps an inflated salutation row and connects its single Spinner to a ProfileViewModel.
 * mapBindings fills two slots, root and spinner, and the private constructor hands the spinner to
 * SpinnerBinding. setViewModel is where data moves: it installs the view model's adapter, restores
 * the stored selection when it fits, and registers a listener that writes each chosen position
 * back into the view model. The generated rebind methods only set and clear dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;
import android.widget.AdapterView;
import app.account.ProfileViewModel;
import android.widget.Spinner;

/**
 * Binds view_account_data_salutation_item: hands the views the screen reads to SpinnerBinding, by id.
 */
public class ViewAccountDataSalutationItemBinding extends SpinnerBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The spinner is the only view with an id, so the array passed to mapBindings has two
        // slots.
        viewIdMap.put(R.id.spinner, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ViewAccountDataSalutationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private ViewAccountDataSalutationItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (Spinner) bindings[1]
);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * The spinner shows the view model's salutation adapter at its selected index and writes each
     * choice back to the salutation field.
     */
    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        // The view model is stored before the null check, so a null call still clears the field,
        // but the spinner keeps any adapter and listener it already had.
        this.mViewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // The adapter is set first because getCount below reads it; with no adapter the count is 0
        // and no selection is applied.
        spinner.setAdapter(viewModel.getSalutationAdapter());
        Integer selected = viewModel.getSalutationSelection().getData().getValue();
        // A stored index is applied only when it is within the adapter. For example, with 3 items,
        // a value of 2 selects the third item, while 3, -1 or null leave the spinner's current
        // selection in place.
        if (selected != null && selected >= 0 && selected < spinner.getCount()) {
            spinner.setSelection(selected);
        }
        // Each call replaces the spinner's previous listener, and the anonymous class captures
        // this call's view model.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position index, not the item's value, is written back, so the view model's
                // adapter order defines what each number means.
                viewModel.getSalutationSelection().getData().setValue(position);
            }

            // A cleared selection leaves the stored value unchanged.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, and the view model still arrives only through setViewModel.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
}
