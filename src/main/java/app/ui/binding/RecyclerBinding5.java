package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The views ToggleButtonBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class RecyclerBinding5 extends ViewDataBinding {
    @NonNull
    public final HBButton actionButton;
    @NonNull
    public final RecyclerView list;

    protected RecyclerBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton actionButton
        , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.list = list;
    }
}
