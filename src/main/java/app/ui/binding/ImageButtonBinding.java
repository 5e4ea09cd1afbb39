package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * One legal link of the account screen: its text button, the icon after it and the divider below, in a tappable row.
 */
public abstract class ImageButtonBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ImageView imageEnd;
    @NonNull
    public final View divider;

    protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , MaterialButton button
        , ImageView imageEnd
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.button = button;
        this.imageEnd = imageEnd;
        this.divider = divider;
    }
}
