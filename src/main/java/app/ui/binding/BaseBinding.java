/*
 * Abstract base that only forwards the component, root view and layout id to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(Object component, View root, int layoutId) {
        super(component, root, layoutId);
    }
}
