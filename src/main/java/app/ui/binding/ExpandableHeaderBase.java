package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ExpandableHeaderBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ExpandableHeaderBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    protected ExpandableHeaderBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
