package app.ui.binding;

import android.view.View;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.account.ProfileViewModel;

/**
 * The salutation row of the personal data list: a spinner bound to the ProfileViewModel's salutation
 * adapter and selection.
 */
public abstract class SpinnerBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinner;

    @Nullable
    protected ProfileViewModel mViewModel;

    protected SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
