package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views AbsoluteLayoutBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class AbsoluteLayoutBindingBase extends ViewDataBinding {

    protected AbsoluteLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
