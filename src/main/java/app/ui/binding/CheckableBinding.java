/*
 * Exposes five views of a checkable row as public final fields: an outer LinearLayout, a
 * CheckableConstraintLayout, an ImageView and two TextViews. The protected constructor passes the
 * component, root and local field count to ViewDataBinding, then stores each view once. A subclass
 * must pass the views in the declared order. Note that secondaryText comes before primaryText, and
 * because both are TextViews, swapping them still compiles.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.CheckableConstraintLayout;

/**
 * The views CheckableItemBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class CheckableBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout checkableContainer;
    @NonNull
    public final CheckableConstraintLayout checkableLayout;
    @NonNull
    public final ImageView checkableContent;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView primaryText;

    protected CheckableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout checkableContainer
        , CheckableConstraintLayout checkableLayout
        , ImageView checkableContent
        , TextView secondaryText
        , TextView primaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkableContainer = checkableContainer;
        this.checkableLayout = checkableLayout;
        this.checkableContent = checkableContent;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }
}
