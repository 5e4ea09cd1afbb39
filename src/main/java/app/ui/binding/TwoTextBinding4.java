/*
 * Abstract holder keeping final references to a title text view and a description text view, set
 * once by a concrete subclass that also passes the root and its observed-field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;


    protected TwoTextBinding4(@Nullable final java.lang.Object bindingComponent,
                              @NonNull final View root,
                              final int localFieldCount,
                              @NonNull final TextView titleView,
                              @NonNull final TextView descriptionView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

}
