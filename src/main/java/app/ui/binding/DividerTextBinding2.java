package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One row of the personal data list: its label, its value and the divider above it.
 */
public abstract class DividerTextBinding2 extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    protected DividerTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView leftText
        , TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
