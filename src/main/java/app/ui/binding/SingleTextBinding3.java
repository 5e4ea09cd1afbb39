/*
 * Exposes the header's title TextView as a public final field. SingleTextBindingImpl resolves the
 * view and passes it in, and the root and field count go on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views SingleTextBindingImpl hands over: the page header title.
 */
public abstract class SingleTextBinding3 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView labelText;

    protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }
}
