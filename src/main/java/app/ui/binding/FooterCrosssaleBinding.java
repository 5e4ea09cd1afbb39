/*
 * Holds the five views of the cross-sell footer as public final fields. A subclass constructor
 * sets them once: it passes the views in after calling the RootOnlyBinding constructor with the
 * binding component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * A story cross-sell footer: headline, category picker, product list with its loading state and the button to the category.
 */
public abstract class FooterCrosssaleBinding extends RootOnlyBinding {
    public final android.widget.TextView headlineText;
    public final android.widget.Spinner categories;
    public final androidx.recyclerview.widget.RecyclerView products;
    public final com.brisadex.brisadex.common.view.LoadingFallbackView loadingView;
    public final android.widget.Button productsButton;

    /**
     * A subclass passes the views it mapped from its layout, matched to the fields by position.
     * Nothing here checks them for null, so each field holds exactly what was passed.
     */
    protected FooterCrosssaleBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            android.widget.TextView headlineText,
            android.widget.Spinner categories,
            androidx.recyclerview.widget.RecyclerView products,
            com.brisadex.brisadex.common.view.LoadingFallbackView loadingView,
            android.widget.Button productsButton) {
        super(bindingComponent, view, localFieldCount);
        this.headlineText = headlineText;
        this.categories = categories;
        this.products = products;
        this.loadingView = loadingView;
        this.productsButton = productsButton;
    }
}
