/*
 * Abstract binding that holds a ConstraintLayout root and a NetworkVideoView. Both are stored once
 * from the subclass constructor, with no binding logic here.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.renrifen.mad.core.view.video.NetworkVideoView;

public abstract class VideoBinding2 extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;
    public final NetworkVideoView videoView;

    protected VideoBinding2(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , NetworkVideoView videoView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.videoView = videoView;
    }

}
