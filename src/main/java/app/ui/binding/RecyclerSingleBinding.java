package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen that is one list (the home page's teaser list).
 */
public abstract class RecyclerSingleBinding extends RootOnlyBinding {
    public final RecyclerView recyclerView;

    protected RecyclerSingleBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
