/*
 * Abstract binding that exposes one HBButton as a public final field, set once from the view a
 * subclass passes to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.HBButton;

public abstract class SingleButtonBinding extends ViewDataBinding {
    // views
    public final HBButton button;

    protected SingleButtonBinding(Object bindingComponent, View root, int localFieldCount
        , HBButton button
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

}
