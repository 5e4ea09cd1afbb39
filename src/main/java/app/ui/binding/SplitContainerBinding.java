/*
 * Abstract binding that holds a ConstraintLayout container and two LinearLayout columns. A
 * subclass passes in each view once, and the fields stay final for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SplitContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  /**
   * The parameters are assigned in order. The two columns share a type, so a caller that swaps
   * them still compiles and gets the columns the wrong way round.
   */
  protected SplitContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, LinearLayout leftColumn, LinearLayout rightColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
  }
}
