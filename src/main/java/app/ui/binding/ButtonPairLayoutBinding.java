/*
 * Maps the add-to-basket snackbar into a DialogAddToBasketResultBinding. mapBindings fills a
 * four-slot array from three ids, and the constructor casts slot 1 to ImageView, slot 2 to
 * TextView and slot 3 to Button for the superclass. Slot 0 is kept as the FrameLayout root, and
 * rebind handling comes entirely from inherited methods.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * Binds view_snackbar_add_to_basket, the add-to-basket result snackbar: icon, message and button.
 */
public class ButtonPairLayoutBinding extends DialogAddToBasketResultBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.message, 2);
        viewIdMap.put(R.id.button, 3);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ButtonPairLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: the root plus the icon, the message and the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private ButtonPairLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments go in icon, message, button order, matching the id table above.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[3]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // This is the inherited invalidateAll, since no rebind method is overridden here.
        invalidateAll();
    }
}
