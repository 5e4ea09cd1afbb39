/*
 * Holds the header's image view and its ConstraintLayout, both passed in by a subclass and stored
 * as public final fields; the binding component, root and field count go on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The profile header of the account screen: the brand image in its header layout.
 */
public abstract class ImageContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout clHeader;

    protected ImageContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , ConstraintLayout clHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.clHeader = clHeader;
    }
}
