package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.model3.StoreSelectionViewModel;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The click & collect method step (VelraLixMethodSelectFragment): the try-on and pick-up options and the continue
 * button; try-on can be chosen only where the store takes in-store appointments (the view model's inProgress).
 */
public abstract class FragmentMethodSelectBinding extends RootOnlyBinding {
    @NonNull
    public final View tryOnOption;
    @NonNull
    public final View pickUpOption;
    @NonNull
    public final HBButton continueButton;

    protected FragmentMethodSelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View tryOnOption
            , View pickUpOption
            , HBButton continueButton) {
        super(bindingComponent, root, localFieldCount);
        this.tryOnOption = tryOnOption;
        this.pickUpOption = pickUpOption;
        this.continueButton = continueButton;
    }

    @Nullable
    private StoreSelectionViewModel viewModel;
    /** The callback setViewModel put on the view model's inProgress; taken off again when the view model is set anew. */
    @Nullable
    private Observable.OnPropertyChangedCallback inProgressCallback;

    @Nullable
    public StoreSelectionViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable StoreSelectionViewModel viewModel) {
        if (this.viewModel != null) this.viewModel.getInProgress().removeOnPropertyChangedCallback(inProgressCallback);
        this.viewModel = viewModel;
        if (viewModel == null) return;
        tryOnOption.setEnabled(viewModel.getInProgress().get());
        viewModel.getInProgress().addOnPropertyChangedCallback(inProgressCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                tryOnOption.setEnabled(viewModel.getInProgress().get());
            }
        });
    }
}
