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
    @NonNull
    public final AemContentAreaBinding contentArea;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final PlayPauseButton playPauseButton;
    @NonNull
    public final ImageButton ibTooltip;
    @NonNull
    public final PlayerView pvVideoView;
    @NonNull
    public final SimpleDraweeView thumbnail;
    @NonNull
    public final View view;
    @NonNull
    public final View view2;

    protected ContentPlayerBase(Object _bindingComponent, View _root, int _localFieldCount
        , AemContentAreaBinding contentArea
        , ConstraintLayout constraintLayout
        , ConstraintLayout contentLayout
        , FrameLayout frameLayout
        , PlayPauseButton playPauseButton
        , ImageButton ibTooltip
        , PlayerView pvVideoView
        , SimpleDraweeView thumbnail
        , View view
        , View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentArea = contentArea;
        this.constraintLayout = constraintLayout;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.playPauseButton = playPauseButton;
        this.ibTooltip = ibTooltip;
        this.pvVideoView = pvVideoView;
        this.thumbnail = thumbnail;
        this.view = view;
        this.view2 = view2;
    }
}
