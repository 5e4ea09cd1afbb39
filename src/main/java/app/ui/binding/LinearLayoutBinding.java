package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes a single container view. The field is final and set once by the subclass constructor.
 */
public abstract class LinearLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
