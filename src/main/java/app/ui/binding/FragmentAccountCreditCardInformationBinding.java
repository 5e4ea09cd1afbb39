/*
 * Walks the inflated fragment_account_credit_card_information tree once, placing the FrameLayout
 * root in slot 0 and the name text, card list and loading view in slots 1 to 3. It passes those
 * three to FragmentCreditCardBinding, adds no rebinding logic of its own and only marks the root
 * as bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brisadex.brisadex.R;
import com.brisadex.brisadex.common.view.LoadingFallbackView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_account_credit_card_information, the saved payment cards screen (CreditCardFragment).
 */
public class FragmentAccountCreditCardInformationBinding extends FragmentCreditCardBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nameText, 1);
        viewIdMap.put(R.id.recyclerView, 2);
        viewIdMap.put(R.id.loadingFallbackView, 3);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentAccountCreditCardInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Array size 4 is one root slot plus the three entries of viewIdMap, so adding an id means
        // raising this count too.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private FragmentAccountCreditCardInformationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (LoadingFallbackView) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the root carry this binding instead of
        // its layout tag.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
