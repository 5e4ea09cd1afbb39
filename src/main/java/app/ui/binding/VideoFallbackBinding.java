/*
 * Abstract binding for a video area: a ConstraintLayout root, a NetworkVideoView, a
 * VideoFallbackImage, a caption TextView and a play HBButton. Subclasses pass each view once, and
 * this class keeps them as public final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.video.NetworkVideoView;
import com.brisadex.brisadex.common.video.VideoFallbackImage;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class VideoFallbackBinding extends ViewDataBinding {
    // views
    public final HBButton playButton;
    public final ConstraintLayout rootLayout;
    public final NetworkVideoView videoView;
    public final android.widget.TextView captionText;
    public final VideoFallbackImage fallbackImage;

    /**
     * This NetworkVideoView is imported from a different package than the one in VideoBinding2, so
     * the videoView fields of the two bindings are not interchangeable.
     */
    protected VideoFallbackBinding(Object bindingComponent, View root, int localFieldCount
        , HBButton playButton
        , ConstraintLayout rootLayout
        , NetworkVideoView videoView
        , android.widget.TextView captionText
        , VideoFallbackImage fallbackImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.rootLayout = rootLayout;
        this.videoView = videoView;
        this.captionText = captionText;
        this.fallbackImage = fallbackImage;
    }

}
