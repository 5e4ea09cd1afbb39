package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.common.view.HBButton;
import app.model3.AppointmentViewModel;

/**
 * The views ToggleButtonBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class RecyclerBinding5 extends ViewDataBinding {
    @NonNull
    public final HBButton actionButton;
    @NonNull
    public final RecyclerView list;
    /** The click & collect time slots shown; set through bindViewModel. */
    @Nullable
    protected AppointmentViewModel viewModel;

    protected RecyclerBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton actionButton
        , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.list = list;
    }

    public abstract void bindViewModel(@Nullable AppointmentViewModel viewModel);
}
