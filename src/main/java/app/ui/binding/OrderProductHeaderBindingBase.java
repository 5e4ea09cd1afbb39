/*
 * Exposes a header ConstraintLayout and an expandable products header view as final fields, set
 * once by the protected constructor. getExpandableHeader returns the same productsHeader reference
 * under another name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OrderProductHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    @NonNull
    public final com.brisadex.brisadex.myhugoboss.account.orders.orderdetail.OrderPrductsExpandableHeaderLayout productsHeader;

        protected OrderProductHeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout headerContainer
            , com.brisadex.brisadex.myhugoboss.account.orders.orderdetail.OrderPrductsExpandableHeaderLayout productsHeader
        ) {
            // Each view argument is stored as passed after ViewDataBinding is built, so both must
            // already be real views from the inflated layout.
            super(_bindingComponent, _root, _localFieldCount);
            this.headerContainer = headerContainer;
            this.productsHeader = productsHeader;
        }

    /** The name OrderDetailAdapter's header holder reads. */
    public com.brisadex.brisadex.myhugoboss.account.orders.orderdetail.OrderPrductsExpandableHeaderLayout getExpandableHeader() { return productsHeader; }
}
