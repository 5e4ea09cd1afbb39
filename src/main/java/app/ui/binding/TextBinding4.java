/*
 * Abstract binding holding a single TextView, set once by a subclass; the component, root and
 * layout id are passed on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding4 extends ViewDataBinding {
    // Views
    public final TextView textView;

    protected TextBinding4(Object component, View root, int layoutId, TextView textView) {
        super(component, root, layoutId);
        this.textView = textView;
    }
}
