/*
 * Abstract data binding that holds the logged-in account menu's rows as non-null final fields. A
 * subclass passes the views in, and callers read the fields directly. The one plain View,
 * dividerLoyalty, sits beside the loyalty row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The logged-in customer's account menu: personal data, cards, addresses, orders, communication settings, loyalty and log-out rows.
 */
public abstract class AccountMenuBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPersonalData;
    @NonNull
    public final TextView tvCreditCard;
    @NonNull
    public final TextView tvAddresses;
    @NonNull
    public final TextView tvOrders;
    @NonNull
    public final TextView tvCommunicationSettings;
    @NonNull
    public final TextView tvLoyalty;
    @NonNull
    public final View dividerLoyalty;
    @NonNull
    public final TextView tvLogout;

    /**
     * Seven of the eight parameters are TextViews, so a subclass passing them out of order
     * compiles but wires the wrong rows; the order must match the fields.
     */
    protected AccountMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvPersonalData
        , TextView tvCreditCard
        , TextView tvAddresses
        , TextView tvOrders
        , TextView tvCommunicationSettings
        , TextView tvLoyalty
        , View dividerLoyalty
        , TextView tvLogout) {
        // The fields are assigned only after ViewDataBinding is constructed.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPersonalData = tvPersonalData;
        this.tvCreditCard = tvCreditCard;
        this.tvAddresses = tvAddresses;
        this.tvOrders = tvOrders;
        this.tvCommunicationSettings = tvCommunicationSettings;
        this.tvLoyalty = tvLoyalty;
        this.dividerLoyalty = dividerLoyalty;
        this.tvLogout = tvLogout;
    }
}
