/*
 * Holds the zoom screen's six views for subclasses: the protected constructor passes the binding
 * component, root and local field count to ViewDataBinding, then stores each view in a final field
 * that cannot be reassigned. No binding logic lives here; mapping the views and running bindings
 * is left to the subclass.
 */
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
    public final ImageButton close;
    @NonNull
    public final ConstraintLayout controlsLayout;
    @NonNull
    public final ZoomableDraweeView image;
    @NonNull
    public final ContentLoadingProgressBar contentLoadingProgressBar;
    @NonNull
    public final TextView counter;
    @NonNull
    public final TextView brand;

    protected FragmentProductImageZoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton close
        , ConstraintLayout controlsLayout
        , ZoomableDraweeView image
        , ContentLoadingProgressBar contentLoadingProgressBar
        , TextView counter
        , TextView brand) {
        // ViewDataBinding accepts the component as an Object, so it is passed on uncast; the
        // superclass must be built before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.controlsLayout = controlsLayout;
        this.image = image;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.counter = counter;
        this.brand = brand;
    }
}
