/*
 * Binds a layout with a LinearLayout root and seven views found by id: three title and info
 * TextView pairs plus a ConstraintLayout, all exposed as public final fields. The public
 * constructor has mapBindings fill an eight-slot array. The private constructor casts each slot
 * into its field, clears the root's tag, links the root with setRootTag and schedules a first
 * rebind. RootOnlyBinding receives only the component, root and field count.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds delivery_info: the click and collect, returns and delivery advantages of the product detail page.
 */
public class DeliveryInfoBinding extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 1 to 7 follow the order of the ids here, and slot 0 is left for the root. Adding
        // an id needs a new slot number, a larger size in the mapBindings call and a matching
        // cast.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.click_collect_title, 1);
        viewIdMap.put(R.id.click_collect_info, 2);
        viewIdMap.put(R.id.returns_title, 3);
        viewIdMap.put(R.id.returns_info, 4);
        viewIdMap.put(R.id.cl_delivery_container, 5);
        viewIdMap.put(R.id.delivery_title, 6);
        viewIdMap.put(R.id.delivery_info, 7);
    }
    @NonNull
    public final TextView clickCollectTitle;
    @NonNull
    public final TextView clickCollectInfo;
    @NonNull
    public final TextView returnsTitle;
    @NonNull
    public final TextView returnsInfo;
    @NonNull
    public final ConstraintLayout clDeliveryContainer;
    @NonNull
    public final TextView deliveryTitle;
    @NonNull
    public final TextView deliveryInfo;

    @NonNull
    private final LinearLayout rootLayout;

    public DeliveryInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The size 8 is one root slot plus the seven mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    private DeliveryInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.clickCollectTitle = (TextView) bindings[1];
        this.clickCollectInfo = (TextView) bindings[2];
        this.returnsTitle = (TextView) bindings[3];
        this.returnsInfo = (TextView) bindings[4];
        this.clDeliveryContainer = (ConstraintLayout) bindings[5];
        this.deliveryTitle = (TextView) bindings[6];
        this.deliveryInfo = (TextView) bindings[7];
        // The root's tag is cleared only after every slot has been read, and setRootTag then marks
        // the view as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
