package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.brisadex.brisadex.common.view.AccessibleCenteredToolbar;

/**
 * The checkout screen (BaseCheckoutActivity): the toolbar, the step progress bar with its four steps
 * (address, delivery, payment, summary) and the container the step fragments go into.
 */
public abstract class CheckoutBinding extends RootOnlyBinding {
    public final View tabContainer;
    public final View progressBar;
    public final AccessibleCenteredToolbar toolbar;
    public final View addressStep;
    public final View deliveryStep;
    public final View paymentStep;
    public final View summaryStep;

    protected CheckoutBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            View tabContainer, View progressBar, AccessibleCenteredToolbar toolbar,
            View addressStep, View deliveryStep, View paymentStep, View summaryStep) {
        super(bindingComponent, view, localFieldCount);
        this.tabContainer = tabContainer;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.addressStep = addressStep;
        this.deliveryStep = deliveryStep;
        this.paymentStep = paymentStep;
        this.summaryStep = summaryStep;
    }
}
