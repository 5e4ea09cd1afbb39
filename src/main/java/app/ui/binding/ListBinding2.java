/*
 * Abstract holder that exposes seven views of a list screen as public final fields set once by a
 * concrete subclass: a ConstraintLayout root, two image views, a RecyclerView, title and subtitle
 * text views, and a separator view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View separatorView;


    protected ListBinding2(@Nullable final java.lang.Object bindingComponent,
                           @NonNull final View root,
                           final int localFieldCount,
                           @NonNull final ConstraintLayout rootLayout,
                           @NonNull final ImageView imageOne,
                           @NonNull final ImageView imageTwo,
                           @NonNull final RecyclerView recyclerView,
                           @NonNull final TextView titleView,
                           @NonNull final TextView subtitleView,
                           @NonNull final View separatorView
    ) {
        // ViewDataBinding is built before the fields are set; localFieldCount gives the number of
        // fields it will observe.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.separatorView = separatorView;
    }

}
