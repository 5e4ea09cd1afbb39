/*
 * Exposes the video layout's root and child views as public final fields, set once by a subclass
 * constructor and then read directly by callers. Nothing here observes or updates them after
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.video.NetworkVideoView;
import com.brisadex.brisadex.common.video.VideoFallbackImage;
import com.brisadex.brisadex.common.view.HBButton;

public abstract class VideoBindingBase extends ViewDataBinding {
  public final HBButton button;

  public final ConstraintLayout rootLayout;

  public final ImageView imageView;

  public final NetworkVideoView videoView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final VideoFallbackImage fallbackImage;

  /**
   * Fields are assigned in parameter order: button, rootLayout, imageView, videoView, titleText,
   * subtitleText, fallbackImage. VideoBinding maps these to slots 6, 0, 3, 1, 4, 5 and 2.
   */
  protected VideoBindingBase(Object bindingComponent,
      View root0, int localFieldCount, HBButton button,
      ConstraintLayout rootLayout, ImageView imageView,
      NetworkVideoView videoView, TextView titleText,
      TextView subtitleText, VideoFallbackImage fallbackImage) {
    super(bindingComponent, root0, localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.videoView = videoView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.fallbackImage = fallbackImage;
  }
}
