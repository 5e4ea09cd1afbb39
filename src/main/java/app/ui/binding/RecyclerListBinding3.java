/*
 * Holds one RecyclerView as a public final field, set once when a subclass constructor passes it
 * up after the base ViewDataBinding is constructed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
    @NonNull
@SuppressWarnings({"java:S116","java:S3008"})
    public final RecyclerView recyclerView;
    protected RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
