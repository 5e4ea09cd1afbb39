package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * The views ButtonBarBinding2 hands over, as public final fields in the order of its constructor.
 */
public abstract class ImageButtonBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageView removeImage;
    @NonNull
    public final ImageView saveImage;
    @NonNull
    public final MaterialButton saveButton;

    protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout buttonLayout
        , View bottomLine
        , ImageView removeImage
        , ImageView saveImage
        , MaterialButton saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.bottomLine = bottomLine;
        this.removeImage = removeImage;
        this.saveImage = saveImage;
        this.saveButton = saveButton;
    }
}
