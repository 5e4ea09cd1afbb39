/*
 * Keeps the ten views of an order summary as final fields: containers, two show-or-hide groups and
 * six price or method texts. The summary holder fills these directly. The protected constructor
 * passes the component, root and field count to ViewDataBinding and stores each view in argument
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the order detail summary (view_order_detail_summary) that OrderDetailAdapter's summary holder reads.
 */
public abstract class BaseOrderSummaryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout giftCardsLayout;
    /**
     * The gift-wrapping and tax groups are plain Views, so a caller can show or hide each group as
     * a whole without knowing its layout class.
     */
    @NonNull
    public final View groupGiftwrapping;
    @NonNull
    public final View groupTaxes;
    @NonNull
    public final LinearLayout summaryRowsContainer;
    @NonNull
    public final TextView tvGiftWrappingPrice;
    @NonNull
    public final TextView tvShippingMethod;
    @NonNull
    public final TextView tvShippingPrice;
    @NonNull
    public final TextView tvSubtotal;
    @NonNull
    public final TextView tvTaxes;
    @NonNull
    public final TextView tvTotal;

    /**
     * Six of the arguments are TextViews matched by position. For example, swapping tvSubtotal and
     * tvTotal compiles but shows each amount in the other's place.
     */
    protected BaseOrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout giftCardsLayout
        , View groupGiftwrapping
        , View groupTaxes
        , LinearLayout summaryRowsContainer
        , TextView tvGiftWrappingPrice
        , TextView tvShippingMethod
        , TextView tvShippingPrice
        , TextView tvSubtotal
        , TextView tvTaxes
        , TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftCardsLayout = giftCardsLayout;
        this.groupGiftwrapping = groupGiftwrapping;
        this.groupTaxes = groupTaxes;
        this.summaryRowsContainer = summaryRowsContainer;
        this.tvGiftWrappingPrice = tvGiftWrappingPrice;
        this.tvShippingMethod = tvShippingMethod;
        this.tvShippingPrice = tvShippingPrice;
        this.tvSubtotal = tvSubtotal;
        this.tvTaxes = tvTaxes;
        this.tvTotal = tvTotal;
    }
}
