package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One special opening day of a store: its date and hours.
 */
public abstract class OrderSummaryBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvHours;

    protected OrderSummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvDate
        , TextView tvHours) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
        this.tvHours = tvHours;
    }

    /** The names of the order summary's label/amount rows (OrderDetailAdapter), the same two texts. */
    public TextView getTvLeft() { return tvDate; }
    public TextView getTvRight() { return tvHours; }
}
