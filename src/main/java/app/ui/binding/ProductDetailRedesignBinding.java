package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The views of the product detail page (fragment_product_detail_redesign) that ProductDetailFragment2 fills: the image pager
 * and the list of the page's rows (ProductDetailAdapter).
 */
public abstract class ProductDetailRedesignBinding extends RootOnlyBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView detailList;

    protected ProductDetailRedesignBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView imageList
            , androidx.recyclerview.widget.RecyclerView detailList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageList = imageList;
        this.detailList = detailList;
    }
}
