package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views ImageButtonTextBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ImageTextBinding10 extends ViewDataBinding {
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final TextView textView;

    protected ImageTextBinding10(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton imageButton
        , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.textView = textView;
    }
}
