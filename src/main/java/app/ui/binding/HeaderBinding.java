/*
 * Binds a layout with a ConstraintLayout root that contains a FrameLayout and a TextView, both
 * found by id. The static table tells mapBindings their slots. The constructor passes the two
 * views to the base, keeps the root so its tag can be cleared, and schedules the first bind. With
 * no variables or observed fields, executeBindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class HeaderBinding extends HeaderBindingBase {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot 1 is the FrameLayout and slot 2 is the TextView, matching the casts in the constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131363249, 1);
    viewsWithIds.put(2131364310, 2);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public HeaderBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots. The count has to exceed the highest slot in viewsWithIds, which is 2 here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private HeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag, so setting it again while it is already set changes nothing.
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
    // No variables are declared, so every call reports success.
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
