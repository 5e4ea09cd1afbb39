package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ImageLabelBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class ImageTextBinding5 extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;

    protected ImageTextBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = icon;
        this.labelText = labelText;
    }
}
