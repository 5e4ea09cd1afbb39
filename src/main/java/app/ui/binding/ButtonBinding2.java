/*
 * Abstract holder for a layout with one Button, kept as a public final field that subclasses set
 * from the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding2 extends ViewDataBinding {
    // views
    public final android.widget.Button button;

    protected ButtonBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button button
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

}
