/*
 * Abstract binding that keeps final references to a divider view and a label TextView; a subclass
 * passes both views in, and ViewDataBinding does the rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerTextBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  protected DividerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.labelText = labelText;
  }
}
