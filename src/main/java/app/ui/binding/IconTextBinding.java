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
    public final ImageView iconView;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final View topBarrier;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView subTitleText
        , View topBarrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.subTitleText = subTitleText;
        this.topBarrier = topBarrier;
    }
}
