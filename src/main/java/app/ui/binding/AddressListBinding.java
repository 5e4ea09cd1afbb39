/*
 * Keeps the address screen's name text, list and loading view as final fields, so a caller can
 * fill the list and switch between loading and content states. The protected constructor passes
 * the component, root and field count to ViewDataBinding and stores the three views in argument
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.common.view.LoadingFallbackView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The address book: the customer's name above the list of addresses, with the loading and reload state.
 */
public abstract class AddressListBinding extends ViewDataBinding {
    @NonNull
    public final TextView customerName;
    @NonNull
    public final RecyclerView addressList;
    @NonNull
    public final LoadingFallbackView loadingFallbackView;

    /**
     * Arguments are matched by position, and each has a different type, so a misordered call fails
     * to compile.
     */
    protected AddressListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView customerName
        , RecyclerView addressList
        , LoadingFallbackView loadingFallbackView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerName = customerName;
        this.addressList = addressList;
        this.loadingFallbackView = loadingFallbackView;
    }
}
