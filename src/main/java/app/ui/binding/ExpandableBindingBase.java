/*
 * Exposes three views of the expandable layout as public final fields, set once by a subclass
 * constructor. The field rootLayout holds whatever view is passed first; in ExpandableBinding that
 * is an inner ConstraintLayout, not the layout's root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.NewExpandableLayout;

public abstract class ExpandableBindingBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final NewExpandableLayout expandableLayout;

  public final View dividerView;

  protected ExpandableBindingBase(Object bindingComponent,
      View root0, int localFieldCount, ConstraintLayout rootLayout,
      NewExpandableLayout expandableLayout, View dividerView) {
    super(bindingComponent, root0, localFieldCount);
    this.rootLayout = rootLayout;
    this.expandableLayout = expandableLayout;
    this.dividerView = dividerView;
  }
}
