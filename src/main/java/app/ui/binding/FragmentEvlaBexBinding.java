/*
 * Finds the toolbar and item list in the inflated tree by id and exposes them as final fields.
 * Unlike the other bindings here, it extends ViewDataBinding directly and keeps no dirty flags, so
 * its rebind does nothing and hasPendingBindings always reports false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * The market list (LocationSelectorFragment): a toolbar over the list of markets. Bound from the root tagged "layout/fragment_mandator_selection_0" and the views with the ids below.
 */
public class FragmentEvlaBexBinding extends ViewDataBinding {
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.itemList, 2);
  }

  public final androidx.appcompat.widget.Toolbar toolbar;
  public final androidx.recyclerview.widget.RecyclerView itemList;

  public FragmentEvlaBexBinding(DataBindingComponent bindingComponent, View root) {
    // Size 3 holds the root at slot 0 and the two ids at slots 1 and 2. The null argument means no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
  }

  private FragmentEvlaBexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
    this.itemList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    // Clears the root's layout tag after mapping, then setRootTag stores this binding on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Schedules executeBindings, which is empty.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  /**
   * The layout has no variables.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
