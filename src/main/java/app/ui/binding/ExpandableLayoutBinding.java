/*
 * Declares the expandable layout, its linear container and a separator view as final fields that a
 * concrete subclass supplies once through the constructor, so each reference stays fixed for the
 * binding's life.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.NewExpandableLayout expandable;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.view.View separator;

    protected ExpandableLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brisadex.brisadex.common.view.NewExpandableLayout expandable
        , android.widget.LinearLayout container
        , android.view.View separator
    ) {
        // separator accepts any View subtype.
        super(_bindingComponent, _root, _localFieldCount);
        this.expandable = expandable;
        this.container = container;
        this.separator = separator;
    }
}
