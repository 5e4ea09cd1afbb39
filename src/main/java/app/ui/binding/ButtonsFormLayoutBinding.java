package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_account_credit_card_item, a saved card row of the account's card list (PaymentCardAdapter):
 * holder legend and name, number legend and masked number, expiry, the "expired" note, the scheme icon,
 * the delete button and the default-card radio button. No variables.
 */
public class ButtonsFormLayoutBinding extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.label_one, 1);
        viewIdMap.put(R.id.label_two, 2);
        viewIdMap.put(R.id.label_three, 3);
        viewIdMap.put(R.id.label_four, 4);
        viewIdMap.put(R.id.label_five, 5);
        viewIdMap.put(R.id.image_view, 6);
        viewIdMap.put(R.id.button, 7);
        viewIdMap.put(R.id.radio_button, 8);
    }
    @NonNull
    private final FrameLayout rootLayout;
    /** Card holder. */
    @NonNull
    public final TextView labelOne;
    /** Masked card number. */
    @NonNull
    public final TextView labelTwo;
    /** Expiry date. */
    @NonNull
    public final TextView labelThree;
    /** Shown when the card has expired. */
    @NonNull
    public final TextView labelFour;
    /** Expiry legend. */
    @NonNull
    public final TextView labelFive;
    /** Card scheme logo. */
    @NonNull
    public final ImageView imageView;
    /** Deletes the card. */
    @NonNull
    public final ImageButton button;
    /** Marks the card as the default one. */
    @NonNull
    public final RadioButton radioButton;

    public ButtonsFormLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    private ButtonsFormLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelOne = (TextView) bindings[1];
        this.labelTwo = (TextView) bindings[2];
        this.labelThree = (TextView) bindings[3];
        this.labelFour = (TextView) bindings[4];
        this.labelFive = (TextView) bindings[5];
        this.imageView = (ImageView) bindings[6];
        this.button = (ImageButton) bindings[7];
        this.radioButton = (RadioButton) bindings[8];
        setRootTag(view);
        invalidateAll();
    }
}
