/*
 * Holds the nested content-area binding and the content layout's views as public final fields. A
 * subclass constructor fills them once, and callers then read them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AemContentBindingBase extends ViewDataBinding {
  public final AemContentAreaBinding aemContent;

  public final ConstraintLayout clHeadTeaserContainer;

  public final FrameLayout flPaddingContainer;

  public final ImageButton closeButton;

  public final SimpleDraweeView ivHeadTeaser;

  public final ConstraintLayout clBackgroundContainer;

  public final View vBackgroundColorBottom;

  public final View vBackgroundColorTop;

  /**
   * Parameter order differs from field order. clBackgroundContainer comes before
   * clHeadTeaserContainer, and heroImage is stored as ivHeadTeaser. AemContentBinding passes slots
   * 3 and 1 in that order, so clBackgroundContainer gets slot 3 and clHeadTeaserContainer gets
   * slot 1.
   */
  protected AemContentBindingBase(Object bindingComponent,
      View root0, int localFieldCount, AemContentAreaBinding contentArea,
      ConstraintLayout clBackgroundContainer, ConstraintLayout clHeadTeaserContainer,
      FrameLayout flPaddingContainer, ImageButton closeButton,
      SimpleDraweeView heroImage, View vBackgroundColorBottom, View vBackgroundColorTop) {
    // localFieldCount sizes the base's table of observed fields; AemContentBinding passes 1 to
    // cover its single nested binding.
    super(bindingComponent, root0, localFieldCount);
    this.aemContent = contentArea;
    this.clBackgroundContainer = clBackgroundContainer;
    this.clHeadTeaserContainer = clHeadTeaserContainer;
    this.flPaddingContainer = flPaddingContainer;
    this.closeButton = closeButton;
    this.ivHeadTeaser = heroImage;
    this.vBackgroundColorBottom = vBackgroundColorBottom;
    this.vBackgroundColorTop = vBackgroundColorTop;
  }
}
