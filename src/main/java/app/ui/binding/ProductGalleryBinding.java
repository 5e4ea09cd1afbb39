/*
 * Declares the twelve views of a gallery layout as final public fields, among them two image
 * buttons, two lists, a pager with dots and a progress bar. A concrete subclass locates the views
 * and passes them to the constructor. The constructor assigns each one once, so the references
 * stay fixed for the binding's life.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductGalleryBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final android.widget.ImageButton previousButton;
    @NonNull
    public final android.widget.ImageButton nextButton;
    /**
     * contentLayout and rootLayout are both ConstraintLayouts, so only the constructor argument
     * order tells them apart.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView thumbnailList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final com.brisadex.brisadex.shop.productdetail.ViewPagerWrapper viewPager;
    @NonNull
    public final com.brisadex.brisadex.shop.productdetail.ViewPagerDots pagerDots;

    protected ProductGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.button.MaterialButton actionButton
        , android.widget.ImageButton previousButton
        , android.widget.ImageButton nextButton
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.ImageView imageView
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView thumbnailList
        , androidx.recyclerview.widget.RecyclerView itemList
        , com.brisadex.brisadex.shop.productdetail.ViewPagerWrapper viewPager
        , com.brisadex.brisadex.shop.productdetail.ViewPagerDots pagerDots
    ) {
        // Parameters are positional and several pairs share a type (two ImageButtons, two
        // ConstraintLayouts, two RecyclerViews), so swapping a pair compiles but binds each field
        // to the other view.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.imageView = imageView;
        // localFieldCount has already gone to ViewDataBinding, which sizes its observer slots from
        // it.
        this.progressBar = progressBar;
        this.thumbnailList = thumbnailList;
        this.itemList = itemList;
        this.viewPager = viewPager;
        this.pagerDots = pagerDots;
    }
}
