package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.common.view.LoadingFallbackView;

/**
 * The saved payment cards screen (CreditCardFragment): the customer's name, the card list and the
 * loading state shown while a card is selected.
 */
public abstract class FragmentCreditCardBinding extends RootOnlyBinding {
    public final TextView nameText;
    public final RecyclerView recyclerView;
    public final LoadingFallbackView loadingFallbackView;

    protected FragmentCreditCardBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            TextView nameText, RecyclerView recyclerView, LoadingFallbackView loadingFallbackView) {
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        this.loadingFallbackView = loadingFallbackView;
    }
}
