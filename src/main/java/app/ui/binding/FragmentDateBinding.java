/*
 * Keeps the confirm button's enabled state in step with a ShipToStoreViewModel's inProgress value.
 * setViewModel swaps the model, copies its value at once and subscribes only while the button is
 * attached. The attach listener subscribes on attach and unsubscribes on detach, so the callback
 * stays registered only while the button is in a window.
 */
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
        // The inProgressCallback field is already set here, because instance initializers run
        // before this constructor body.
        button.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // With no model yet, the button keeps its current enabled state.
                if (viewModel == null) return;
                FragmentDateBinding.this.button.setEnabled(viewModel.getInProgress().get());
                viewModel.getInProgress().addOnPropertyChangedCallback(inProgressCallback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (viewModel != null) viewModel.getInProgress().removeOnPropertyChangedCallback(inProgressCallback);
            }
        });
    }

    /**
     * Reads the value again instead of using propertyId, so any change notification on inProgress
     * refreshes the button.
     */
    private final Observable.OnPropertyChangedCallback inProgressCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (viewModel != null) button.setEnabled(viewModel.getInProgress().get());
        }
    };

    @Nullable
    private ShipToStoreViewModel viewModel;

    @Nullable
    public ShipToStoreViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ShipToStoreViewModel viewModel) {
        // Unsubscribes from the old model first so it stops driving this button.
        if (this.viewModel != null) this.viewModel.getInProgress().removeOnPropertyChangedCallback(inProgressCallback);
        this.viewModel = viewModel;
        // Setting null leaves the button's enabled state as it was.
        if (viewModel == null) return;
        button.setEnabled(viewModel.getInProgress().get());
        // When the button is detached, the attach listener subscribes later instead.
        if (button.isAttachedToWindow()) viewModel.getInProgress().addOnPropertyChangedCallback(inProgressCallback);
    }
}
