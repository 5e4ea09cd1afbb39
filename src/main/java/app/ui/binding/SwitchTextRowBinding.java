/*
 * Abstract binding for a row with a switch and three text views. The constructor stores each
 * reference in a final field, and ViewDataBinding does the rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchTextRowBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * The parameters are assigned in order. The three TextViews share a type, so a subclass that
   * passes them in the wrong order still compiles and binds the wrong text views.
   */
  protected SwitchTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggle, TextView subtitleText, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
