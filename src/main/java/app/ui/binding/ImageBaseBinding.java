package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views PhotoBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ImageBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SimpleDraweeView simpleDraweeView;
    /** The story header's names for the same two views (StoryContentAdapter). */
    public final ConstraintLayout clValleVanHeaderImage;
    public final SimpleDraweeView ivValleVanHeader;

    protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , SimpleDraweeView simpleDraweeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.simpleDraweeView = simpleDraweeView;
        this.clValleVanHeaderImage = rootLayout;
        this.ivValleVanHeader = simpleDraweeView;
    }
}
