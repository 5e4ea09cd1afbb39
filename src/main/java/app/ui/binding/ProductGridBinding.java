/*
 * Stores three TextViews and a RecyclerView as final fields. A subclass passes them in once
 * through the protected constructor, and they are never reassigned afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A parcel of an order in the order history: its number and status above the row of its products.
 */
public abstract class ProductGridBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvParcelNumber;
    @NonNull
    public final TextView tvStatusTitle;
    @NonNull
    public final TextView tvParcelStatus;
    @NonNull
    public final RecyclerView itemList;

    protected ProductGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvParcelNumber
        , TextView tvStatusTitle
        , TextView tvParcelStatus
        , RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvParcelNumber = tvParcelNumber;
        this.tvStatusTitle = tvStatusTitle;
        this.tvParcelStatus = tvParcelStatus;
        this.itemList = itemList;
    }
}
