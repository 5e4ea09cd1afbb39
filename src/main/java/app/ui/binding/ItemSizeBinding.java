/*
 * Holds the five views of a size row as public final fields, set once in constructor order by a
 * subclass built on RootOnlyBinding: the container, the size and stock texts, and the fit
 * indicator card with its text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The views of one size row (product_detail_size_selection_item) that SizeAdapter binds.
 */
public abstract class ItemSizeBinding extends RootOnlyBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSizeContainer;
    @NonNull
    public final android.widget.TextView tvSize;
    @NonNull
    public final android.widget.TextView tvStock;
    @NonNull
    public final androidx.cardview.widget.CardView cvFitIndicator;
    @NonNull
    public final android.widget.TextView tvFitIndicator;

    /**
     * Parameters arrive in the layout's mapping order; passing casts out of order would put the
     * wrong view in a field with no type error where neighbours share a type, as tvSize and
     * tvStock do.
     */
    protected ItemSizeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clSizeContainer
            , android.widget.TextView tvSize
            , android.widget.TextView tvStock
            , androidx.cardview.widget.CardView cvFitIndicator
            , android.widget.TextView tvFitIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clSizeContainer = clSizeContainer;
        this.tvSize = tvSize;
        this.tvStock = tvStock;
        this.cvFitIndicator = cvFitIndicator;
        this.tvFitIndicator = tvFitIndicator;
    }
}
