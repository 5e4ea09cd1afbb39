/*
 * Holds the views of a payment-method chooser as public final fields: a submit button, a divider,
 * six radio buttons, their radio group and a basket text. Code can then use them without searching
 * the view tree. A subclass constructor passes each view in the parameter order below, and the
 * fields never change after that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.HBButton;

/**
 * The payment step's method choice (view_payment_methods, PaymentListAdapter): the views RadioGroupFormBinding hands over.
 */
public abstract class PaymentMethodsBinding extends ViewDataBinding {
    @NonNull
    public final HBButton submitButton;
    @NonNull
    public final View divider;
    @NonNull
    public final RadioButton rbAfterpay;
    @NonNull
    public final RadioButton rbCreditCard;
    @NonNull
    public final RadioButton rbKlarnaPayLater;
    @NonNull
    public final RadioButton rbKlarnaPayNow;
    @NonNull
    public final RadioButton rbKlarnaSliceIt;
    @NonNull
    public final RadioButton rbPaypal;
    /**
     * Read this group's checked id to learn which method was chosen. The six RadioButton fields
     * above let callers set or clear one button at a time.
     */
    @NonNull
    public final RadioGroup rgPaymentSelection;
    @NonNull
    public final TextView tvBasketCovered;

    /**
     * Arguments are stored by position, not by name. Six of them share the RadioButton type, so if
     * a subclass swaps two of them the code still compiles, and each field then holds the wrong
     * method's button.
     */
    protected PaymentMethodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HBButton submitButton
        , View divider
        , RadioButton rbAfterpay
        , RadioButton rbCreditCard
        , RadioButton rbKlarnaPayLater
        , RadioButton rbKlarnaPayNow
        , RadioButton rbKlarnaSliceIt
        , RadioButton rbPaypal
        , RadioGroup rgPaymentSelection
        , TextView tvBasketCovered) {
        // The base class is built first. Only after that is each final field assigned, and each
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.divider = divider;
        this.rbAfterpay = rbAfterpay;
        this.rbCreditCard = rbCreditCard;
        this.rbKlarnaPayLater = rbKlarnaPayLater;
        this.rbKlarnaPayNow = rbKlarnaPayNow;
        this.rbKlarnaSliceIt = rbKlarnaSliceIt;
        this.rbPaypal = rbPaypal;
        this.rgPaymentSelection = rgPaymentSelection;
        this.tvBasketCovered = tvBasketCovered;
    }
}
