package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ImageTextRowBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final View divider;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView label
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }
}
