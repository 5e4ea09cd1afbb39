/*
 * Builds the binding for a delivery date range. mapBindings places the root at slot 0, the start
 * date's weekday, day and month at slots 1 to 3, and the end date's at 4 to 6. Unlike the
 * base-class pattern, this class declares its six TextViews as public final fields and assigns
 * them itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.R;

/**
 * Binds view_product_detail_edd_info_timeframe: the first and last delivery day of an estimated delivery range.
 */
public class EddRangeBinding extends RootOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /** Slot 0 is the root; the views with ids take the slots after it. */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 3 belong to the start date and slots 4 to 6 to the end date; each slot must
        // match its cast in the private constructor.
        viewIdMap.put(R.id.start_weekday, 1);
        viewIdMap.put(R.id.start_day, 2);
        viewIdMap.put(R.id.start_month, 3);
        viewIdMap.put(R.id.end_weekday, 4);
        viewIdMap.put(R.id.end_day, 5);
        viewIdMap.put(R.id.end_month, 6);
    }
    @NonNull
    public final TextView startWeekday;
    @NonNull
    public final TextView startDay;
    @NonNull
    public final TextView startMonth;
    @NonNull
    public final TextView endWeekday;
    @NonNull
    public final TextView endDay;
    @NonNull
    public final TextView endMonth;

    @NonNull
    private final LinearLayout rootLayout;

    public EddRangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 is the root plus six ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    /**
     * Every final field must be assigned before the constructor returns, or the class does not
     * compile.
     */
    private EddRangeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.startWeekday = (TextView) bindings[1];
        this.startDay = (TextView) bindings[2];
        this.startMonth = (TextView) bindings[3];
        this.endWeekday = (TextView) bindings[4];
        this.endDay = (TextView) bindings[5];
        this.endMonth = (TextView) bindings[6];
        this.rootLayout.setTag(null);
        // Clears the root's tag, then stores this binding on the view so it can be fetched from
        // it.
        setRootTag(view);
        invalidateAll();
    }
}
