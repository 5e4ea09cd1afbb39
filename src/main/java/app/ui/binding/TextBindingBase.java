/*
 * Exposes the bound TextView as a public final field, set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
  public final TextView textView;

  protected TextBindingBase(Object bindingComponent,
      View root0, int localFieldCount, TextView textView) {
    super(bindingComponent, root0, localFieldCount);
    this.textView = textView;
  }
}
