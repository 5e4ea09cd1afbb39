/*
 * Binds a section layout whose ConstraintLayout root holds a TextView and two plain Views, all
 * three found by id. The views are handed to NoteBinding in slot order 0 to 3. The root's tag is
 * cleared through rootLayout and the first bind is scheduled. No variables or fields are observed,
 * so executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SectionBinding2 extends NoteBinding {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // The three ids fill slots 1 to 3 in insertion order.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131364642, 1);
    viewsWithIds.put(2131364786, 2);
    viewsWithIds.put(2131364788, 3);
  }

  private long dirtyFlags = -1;

  public SectionBinding2(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private SectionBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Unlike several sibling bindings, the arguments here are passed in slot order: 0, 1, 2, 3.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        );
    // No private root field is kept; the tag is cleared through the inherited rootLayout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the pending first bind.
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
    // No variables are declared, so each call reports success.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
