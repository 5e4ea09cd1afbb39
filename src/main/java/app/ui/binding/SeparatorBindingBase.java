package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views SeparatorBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class SeparatorBindingBase extends ViewDataBinding {
    @NonNull
    public final View separator;

    protected SeparatorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
    }
}
