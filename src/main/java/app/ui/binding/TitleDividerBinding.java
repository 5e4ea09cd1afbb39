/*
 * Holds a title TextView, a subtitle TextView and a divider as public final fields, assigned by
 * the constructor after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TitleDividerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments arrive title, subtitle, divider, the reverse of the field order.
     */
    protected TitleDividerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
            TextView subtitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
        this.subtitleText = subtitle;
        this.divider = divider;
    }
}
