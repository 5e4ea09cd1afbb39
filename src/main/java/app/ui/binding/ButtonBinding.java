/*
 * Binds a layout whose root view is itself a MaterialButton and that has no variables, includes or
 * extra ids. The constructor maps the one root slot, hands it to the base as button and schedules
 * a first bind. Because nothing is bound, executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ButtonBinding extends ButtonBindingBase {
  private static final IncludedLayouts includes = null;

  /**
   * With no includes and no id table, mapBindings fills only slot 0, which is the root.
   */
  private static final SparseIntArray viewsWithIds = null;

  private long dirtyFlags = -1;

  public ButtonBinding(DataBindingComponent bindingComponent, View root) {
    // A count of one slot, filled by the root button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private ButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[0]
        );
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit, 1, is enough because no variable or nested binding is tracked.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables are declared, so each call reports success without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
