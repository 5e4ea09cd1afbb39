package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import de.renrifen.mad.core.view.video.NetworkVideoView;

/**
 * The views VideoBinding4 hands over, as public final fields in the order of its constructor.
 */
public abstract class VideoBinding3 extends ViewDataBinding {
    @NonNull
    public final NetworkVideoView networkVideoView;
    /** The Instagram stream tile's name for the same view (InstastoryAdapter). */
    public final NetworkVideoView vvInstagramStreamTeaserTile;

    protected VideoBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , NetworkVideoView networkVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.networkVideoView = networkVideoView;
        this.vvInstagramStreamTeaserTile = networkVideoView;
    }
}
