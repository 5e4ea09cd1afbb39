/*
 * Binds a row whose root view is the caption itself. viewsWithIds stays empty, so mapBindings
 * fills a single slot, and slot 0, the root, is cast to TextView. Nothing is written to it here:
 * invalidateAll only requests a rebind, and executeBindings does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * A country header row of the market list. Bound from the root tagged "layout/view_mandator_selection_header_item_0" and the views with the ids below.
 */
public class ViewEvlaBexHeaderItemBinding extends ViewDataBinding {
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
  }

  public final android.widget.TextView captionView;

  public ViewEvlaBexHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewsWithIds));
  }

  private ViewEvlaBexHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The root must be a TextView, or this cast throws.
    this.captionView = (android.widget.TextView) bindings[0];
    // Drops the layout tag on the root after mapping; setRootTag then ties the view to this
    // binding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // No dirty state is kept, so even right after invalidateAll this reports nothing pending.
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
