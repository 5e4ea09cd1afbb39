/*
 * Declares the list screen's container, loading view, RecyclerView, three text views and two
 * dividers as public final fields. They are set once through the protected constructor from views
 * the subclass has already cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBindingBase extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final com.brisadex.brisadex.common.view.LoadingFallbackView loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.view.View firstDivider;
    @NonNull
    public final android.view.View secondDivider;

        /**
         * The arguments follow this order, not the field order: titleText comes before
         * subtitleText, and the two dividers come last. Callers must line up each cast with its
         * parameter position.
         */
        protected ListScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.LinearLayoutCompat container
            , com.brisadex.brisadex.common.view.LoadingFallbackView loadingView
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView footerText
            , android.view.View firstDivider
            , android.view.View secondDivider
        ) {
            // ViewDataBinding's constructor must run before any field is assigned.
            super(_bindingComponent, _root, _localFieldCount);
            // Each field is final, so these views stay fixed for the life of the binding.
            this.container = container;
            this.loadingView = loadingView;
            this.recyclerView = recyclerView;
            this.titleText = titleText;
            this.subtitleText = subtitleText;

            this.footerText = footerText;
            this.firstDivider = firstDivider;
            this.secondDivider = secondDivider;
        }

        
    
}
