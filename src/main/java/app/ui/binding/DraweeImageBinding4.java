/*
 * Abstract binding that holds one SimpleDraweeView, passed in once by a subclass and fixed from
 * then on; everything else is left to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class DraweeImageBinding4 extends ViewDataBinding {
    // Views
    public final SimpleDraweeView imageView;

    protected DraweeImageBinding4(Object component, View root, int layoutId, SimpleDraweeView imageView) {
        super(component, root, layoutId);
        this.imageView = imageView;
    }
}
