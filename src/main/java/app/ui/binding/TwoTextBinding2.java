/*
 * Declares a title and subtitle pair of texts, passed in by a subclass and kept in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    /**
     * Both arguments are TextViews, so a call that swaps them still compiles.
     */
    protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
