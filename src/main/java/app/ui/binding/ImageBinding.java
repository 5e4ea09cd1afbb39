/*
 * Stores the one image view a subclass passes in as a public final field, while the other
 * constructor arguments go straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one image view; a subclass passes it in.
 */
public abstract class ImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
