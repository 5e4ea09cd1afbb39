package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * An image tile of an Instagram stream (links as hotspots over the image).
 */
public abstract class InstastoryImageBinding extends RootOnlyBinding {
    public final com.facebook.drawee.view.SimpleDraweeView ivInstagramStreamTeaserTile;

    protected InstastoryImageBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            com.facebook.drawee.view.SimpleDraweeView ivInstagramStreamTeaserTile) {
        super(bindingComponent, view, localFieldCount);
        this.ivInstagramStreamTeaserTile = ivInstagramStreamTeaserTile;
    }
}
