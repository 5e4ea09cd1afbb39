package app.ui.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A screen that is one list (the market list in the account settings).
 */
public abstract class ListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
