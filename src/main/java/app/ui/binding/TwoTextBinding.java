package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views LinearTextBinding2 hands over, as public final fields in the order of its constructor.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView bottomSubtitle;
    @NonNull
    public final TextView topTitle;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bottomSubtitle
        , TextView topTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSubtitle = bottomSubtitle;
        this.topTitle = topTitle;
    }
}
