package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the content screen's views, filled once by the subclass from its binding slots;
 * contentArea is a nested binding, not a view.
 */
public abstract class AemContentBindingBase extends ViewDataBinding {
  public final AemContentAreaBinding contentArea;

  public final ConstraintLayout contentLayout;

  public final FrameLayout frameLayout;

  public final ImageButton closeButton;

  public final SimpleDraweeView heroImage;

  public final ConstraintLayout headerLayout;

  public final View dividerView;

  public final View footerView;

  /**
   * Parameter order differs from field order, so callers must follow the parameters.
   */
  protected AemContentBindingBase(Object bindingComponent,
      View root0, int localFieldCount, AemContentAreaBinding contentArea,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout,
      FrameLayout frameLayout, ImageButton closeButton,
      SimpleDraweeView heroImage, View dividerView, View footerView) {
    super(bindingComponent, root0, localFieldCount);
    this.contentArea = contentArea;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.closeButton = closeButton;
    this.heroImage = heroImage;
    this.dividerView = dividerView;
    this.footerView = footerView;
  }
}
