/*
 * Gives card code direct access to a container, an icon and two texts; the views are fixed when
 * the subclass constructs the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views ImageTextBinding3 hands over, as public final fields in the order of its constructor.
 */
public abstract class CardBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtext;

    /**
     * headerText and subtext share a type, so their argument order must be kept by hand; the
     * compiler would accept a swap.
     */
    protected CardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , ImageView iconImage
        , TextView headerText
        , TextView subtext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconImage = iconImage;
        this.headerText = headerText;
        this.subtext = subtext;
    }
}
