package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One store in the store list: name, street, postal code and city, phone, today's opening hours and
 * the distance, on a row that is tapped as a whole.
 */
public abstract class RowStoreListItemBinding extends ViewDataBinding {
    @NonNull
    public final View storeItem;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView hoursText;
    @NonNull
    public final TextView distanceText;

    protected RowStoreListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View storeItem
        , TextView nameText
        , TextView addressText
        , TextView cityText
        , TextView phoneText
        , TextView hoursText
        , TextView distanceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.storeItem = storeItem;
        this.nameText = nameText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.phoneText = phoneText;
        this.hoursText = hoursText;
        this.distanceText = distanceText;
    }
}
