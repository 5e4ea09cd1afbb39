/*
 * Binds a layout with a ConstraintLayout root that holds an inner ConstraintLayout, a
 * NewExpandableLayout and a divider view, each found by id. The constructor maps four slots and
 * passes the three inner views to the base. It keeps the real root privately as rootLayout2. With
 * no variables or observed fields, the dirty flag only records that the first bind is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ExpandableBinding extends ExpandableBindingBase {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // The ids fill slots 1 to 3 in insertion order.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131362714, 1);
    viewsWithIds.put(2131362300, 2);
    viewsWithIds.put(2131364863, 3);
  }

  private final ConstraintLayout rootLayout2;

  private long dirtyFlags = -1;

  public ExpandableBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private ExpandableBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base field rootLayout receives slot 2, an inner ConstraintLayout, not the root; the root
    // in slot 0 is held in rootLayout2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.brisadex.brisadex.common.view.NewExpandableLayout) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    // invalidateAll sets bit 1 and requests a rebind; the first executeBindings then clears the
    // flag back to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    // No variables are declared, so any id is accepted and ignored.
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
