package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.zoomabledraweeview.ZoomableDraweeView;

/**
 * The views of fragment_product_image_zoom, as ZoomImageBindingImpl hands them over, as public final fields in the order of its constructor.
 */
public abstract class FragmentProductImageZoomBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final ZoomableDraweeView zoomableDraweeView;
    @NonNull
    public final ContentLoadingProgressBar contentLoadingProgressBar;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;

    protected FragmentProductImageZoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton imageButton
        , ConstraintLayout controlsLayout
        , ZoomableDraweeView zoomableDraweeView
        , ContentLoadingProgressBar contentLoadingProgressBar
        , TextView textView
        , TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.controlsLayout = controlsLayout;
        this.zoomableDraweeView = zoomableDraweeView;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.textView = textView;
        this.textView2 = textView2;
    }
}
