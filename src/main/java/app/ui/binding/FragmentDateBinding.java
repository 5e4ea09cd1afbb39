package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.ShipToStoreViewModel;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The click & collect date step (VelraLixDateFragment): the grid of dates and the confirm button, which is enabled
 * once a date is chosen (the view model's inProgress).
 */
public abstract class FragmentDateBinding extends RootOnlyBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final HBButton button;

    protected FragmentDateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , HBButton button) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Nullable
    private ShipToStoreViewModel viewModel;

    @Nullable
    public ShipToStoreViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ShipToStoreViewModel viewModel) {
        this.viewModel = viewModel;
        if (viewModel == null) return;
        button.setEnabled(viewModel.getInProgress().get());
        viewModel.getInProgress().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                button.setEnabled(viewModel.getInProgress().get());
            }
        });
    }
}
