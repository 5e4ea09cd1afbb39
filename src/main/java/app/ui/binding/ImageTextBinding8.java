package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ImageTextCardBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ImageTextBinding8 extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    @NonNull
    public final TextView textView;

    protected ImageTextBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView simpleDraweeView
        , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.simpleDraweeView = simpleDraweeView;
        this.textView = textView;
    }
}
