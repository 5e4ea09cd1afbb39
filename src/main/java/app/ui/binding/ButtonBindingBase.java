/*
 * Exposes the layout's MaterialButton as a public final field, set once from the mapped root by a
 * subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends ViewDataBinding {
  public final MaterialButton button;

  protected ButtonBindingBase(Object bindingComponent,
      View root0, int localFieldCount, MaterialButton button) {
    super(bindingComponent, root0, localFieldCount);
    this.button = button;
  }
}
