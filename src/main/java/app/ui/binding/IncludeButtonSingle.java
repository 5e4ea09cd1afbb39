/*
 * Holds the single Button of an included layout as a public final field, set once from the
 * subclass's constructor after the base ViewDataBinding has been built from the root view.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views IncludeButtonSingleImpl hands over: the single text button.
 */
public abstract class IncludeButtonSingle extends ViewDataBinding {
    @NonNull
    public final android.widget.Button button;

    protected IncludeButtonSingle(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
