/*
 * Exposes the views of a video block: a nested AemContentAreaBinding, layout containers, a
 * play/pause control, a tooltip button, a media3 PlayerView, a thumbnail image and two background
 * color views. The protected constructor passes the component, root and local field count to
 * ViewDataBinding. It then stores its ten view arguments in eleven fields, because the thumbnail
 * is stored twice. Callers reach each view directly, and no field is reassigned after
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import com.brisadex.brisadex.shop.dashboard.adapter.PlayPauseButton;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The views ContentPlayerBinding hands over, as public final fields in the order of its constructor.
 */
public abstract class ContentPlayerBase extends ViewDataBinding {
    /**
     * This is a nested binding, not a view, and its constructor argument is named contentArea.
     */
    @NonNull
    public final AemContentAreaBinding aemContent;
    @NonNull
    public final ConstraintLayout clBackgroundContainer;
    @NonNull
    public final ConstraintLayout clHeadTeaserContainer;
    @NonNull
    public final FrameLayout flPaddingContainer;
    @NonNull
    public final PlayPauseButton playPauseButton;
    @NonNull
    public final ImageButton ibTooltip;
    @NonNull
    public final PlayerView pvVideoView;
    @NonNull
    public final SimpleDraweeView thumbnail;
    @NonNull
    public final View vBackgroundColorBottom;
    @NonNull
    public final View vBackgroundColorTop;
    /** The thumbnail, clicked in place of the video view while that is hidden. */
    public final View videoPlaceholder;

    protected ContentPlayerBase(Object _bindingComponent, View _root, int _localFieldCount
        , AemContentAreaBinding contentArea
        , ConstraintLayout clBackgroundContainer
        , ConstraintLayout clHeadTeaserContainer
        , FrameLayout flPaddingContainer
        , PlayPauseButton playPauseButton
        , ImageButton ibTooltip
        , PlayerView pvVideoView
        , SimpleDraweeView thumbnail
        , View vBackgroundColorBottom
        , View vBackgroundColorTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aemContent = contentArea;
        this.clBackgroundContainer = clBackgroundContainer;
        this.clHeadTeaserContainer = clHeadTeaserContainer;
        this.flPaddingContainer = flPaddingContainer;
        this.playPauseButton = playPauseButton;
        this.ibTooltip = ibTooltip;
        this.pvVideoView = pvVideoView;
        this.thumbnail = thumbnail;
        // videoPlaceholder is the same object as thumbnail, so anything set through either field,
        // such as a click listener, applies to that one view.
        this.videoPlaceholder = thumbnail;
        this.vBackgroundColorBottom = vBackgroundColorBottom;
        this.vBackgroundColorTop = vBackgroundColorTop;
    }
}
