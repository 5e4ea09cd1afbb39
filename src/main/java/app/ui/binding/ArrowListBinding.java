package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of a recommendation row: its header, the horizontal product list and the bar that
 * shows how far the list is scrolled.
 */
public abstract class ArrowListBinding extends RootOnlyBinding {
    public final TextView headerText;
    public final RecyclerView rvRecommendedProducts;
    public final LinearProgressIndicator progressIndicator;

    protected ArrowListBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            TextView headerText, RecyclerView rvRecommendedProducts, LinearProgressIndicator progressIndicator) {
        super(bindingComponent, view, localFieldCount);
        this.headerText = headerText;
        this.rvRecommendedProducts = rvRecommendedProducts;
        this.progressIndicator = progressIndicator;
    }
}
