/*
 * Declares the two public views of a zoomable product image page: the ZoomableDraweeView and its
 * caption TextView. A concrete binding's constructor passes them in once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.brisadex.brisadex.common.view.zoomabledraweeview.ZoomableDraweeView;

/**
 * A product image the user can zoom, with its caption (product_detail_view_pager_image).
 */
public abstract class ZoomImageBinding extends ViewDataBinding {
    @NonNull
    public final ZoomableDraweeView zoomImage;
    @NonNull
    public final TextView caption;

    protected ZoomImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZoomableDraweeView zoomImage
        , TextView caption) {
        // Sets the root and field count up first, then stores the two views, which are final and
        // so never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.zoomImage = zoomImage;
        this.caption = caption;
    }
}
