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
    public final HBButton hBButton;
    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton hBButton
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hBButton = hBButton;
        this.recyclerView = recyclerView;
    }
}
