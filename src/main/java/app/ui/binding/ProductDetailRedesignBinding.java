package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The views of the product detail page (fragment_product_detail_redesign) that ProductDetailFragment2 fills: the image pager, title and price.
 */
public abstract class ProductDetailRedesignBinding extends RootOnlyBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageList;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvPrice;

    protected ProductDetailRedesignBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView imageList
            , android.widget.TextView tvTitle
            , android.widget.TextView tvPrice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageList = imageList;
        this.tvTitle = tvTitle;
        this.tvPrice = tvPrice;
    }
}
