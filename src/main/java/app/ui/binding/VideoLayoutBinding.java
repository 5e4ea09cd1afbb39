/*
 * Abstract binding base that exposes a layout's ConstraintLayout and its NetworkVideoView as final
 * public fields; a subclass passes both through the constructor, which forwards the rest to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.renrifen.mad.core.view.video.NetworkVideoView;

public abstract class VideoLayoutBinding extends ViewDataBinding {

    /**
     * Unlike the concrete bindings in this package, the root container here is visible to callers.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkVideoView videoView;

    protected VideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , NetworkVideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.videoView = videoView;
    }
}
