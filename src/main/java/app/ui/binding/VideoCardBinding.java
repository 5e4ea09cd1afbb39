/*
 * Holds the views of a video card as public final fields: an action button, a ConstraintLayout
 * container, title and subtitle text and a network video view. A concrete subclass fills them
 * through the constructor after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class VideoCardBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.brisadex.brisadex.common.view.HBButton actionButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.brisadex.brisadex.common.video.NetworkVideoView videoView;
    @NonNull
    public final TextView titleText;

    /**
     * Subclasses must pass button, container, title, subtitle and then video, which is not the
     * field order.
     */
    protected VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.brisadex.brisadex.common.view.HBButton actionButton, androidx.constraintlayout.widget.ConstraintLayout container, TextView title,
            TextView subtitle, com.brisadex.brisadex.common.video.NetworkVideoView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.videoView = video;
    }
}
