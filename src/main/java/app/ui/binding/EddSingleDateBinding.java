package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views TextTripletBinding hands over (view_product_detail_edd_info_exact: a single delivery day), as public final
 * fields in the order of its constructor.
 */
public abstract class EddSingleDateBinding extends ViewDataBinding {
    @NonNull
    public final TextView weekday;
    @NonNull
    public final TextView dayOfMonth;
    @NonNull
    public final TextView monthName;

    protected EddSingleDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView weekday
        , TextView dayOfMonth
        , TextView monthName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weekday = weekday;
        this.dayOfMonth = dayOfMonth;
        this.monthName = monthName;
    }
}
