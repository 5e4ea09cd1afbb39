package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views DraweeImageBindingImpl hands over, as public final fields in the order of its constructor.
 */
public abstract class DraweeImageBinding3 extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView mainImageView;

    protected DraweeImageBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView mainImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainImageView = mainImageView;
    }
}
