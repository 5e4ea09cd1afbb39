package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout whose root is a CoordinatorLayout (activity_onboarding); the root also hosts
 * the activity's fragments.
 */
public abstract class CoordinatorBindingBase extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  protected CoordinatorBindingBase(Object bindingComponent, View root, int localFieldCount,
      CoordinatorLayout coordinatorLayout) {
    super(bindingComponent, root, localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
  }
}
