/*
 * Stores a date header's date and day TextViews as public final fields, filled once through the
 * constructor, date first, so callers set both texts without looking views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A date header: the date and the day's name.
 */
public abstract class ItemTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView dayText;

    protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateText, TextView dayText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.dayText = dayText;
    }
}
