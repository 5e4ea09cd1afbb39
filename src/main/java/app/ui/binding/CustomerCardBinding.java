/*
 * Exposes a customer card's views as public final fields: containers for the logged-in and
 * logged-out states, three TextViews, a barcode ImageView and two Buttons. The protected
 * constructor hands the component, root and local field count to ViewDataBinding and stores each
 * view in the order given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The customer card of the account screen: welcome, name, customer number and barcode when logged in, and the QR and membership buttons.
 */
public abstract class CustomerCardBinding extends ViewDataBinding {
    /**
     * This field and layoutLoggedOut are plain Views, so a caller switching between the two states
     * can use only View methods, such as setVisibility, without a cast.
     */
    @NonNull
    public final View layoutLoggedIn;
    @NonNull
    public final View layoutLoggedOut;
    @NonNull
    public final TextView tvWelcomeName;
    @NonNull
    public final TextView tvFullName;
    @NonNull
    public final TextView tvCustomerNumber;
    @NonNull
    public final ImageView ivBarcode;
    @NonNull
    public final Button btnQr;
    @NonNull
    public final Button btnMembership;

    protected CustomerCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View layoutLoggedIn
        , View layoutLoggedOut
        , TextView tvWelcomeName
        , TextView tvFullName
        , TextView tvCustomerNumber
        , ImageView ivBarcode
        , Button btnQr
        , Button btnMembership) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLoggedIn = layoutLoggedIn;
        this.layoutLoggedOut = layoutLoggedOut;
        this.tvWelcomeName = tvWelcomeName;
        this.tvFullName = tvFullName;
        this.tvCustomerNumber = tvCustomerNumber;
        this.ivBarcode = ivBarcode;
        this.btnQr = btnQr;
        this.btnMembership = btnMembership;
    }
}
