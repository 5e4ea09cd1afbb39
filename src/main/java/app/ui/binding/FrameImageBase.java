package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views FrameImageBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class FrameImageBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;

    protected FrameImageBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
