/*
 * Binds a layout with a FrameLayout root that holds a RecyclerView and a LoadingFallbackView,
 * found by id, and exposes them through RecyclerListBindingBase. The constructor maps three slots,
 * passes the two views to the base and keeps the root only to clear its tag. There are no
 * variables or observed fields, so executeBindings just resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class ProductListBinding2 extends RecyclerListBindingBase {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // The ids fill slots 1 and 2; the constructor casts slot 1 to RecyclerView and slot 2 to
    // LoadingFallbackView.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131363754, 1);
    viewsWithIds.put(2131363184, 2);
  }

  private final FrameLayout frameLayout;

  private long dirtyFlags = -1;

  public ProductListBinding2(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private ProductListBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is passed before slot 1, following the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (com.brisadex.brisadex.common.view.LoadingFallbackView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    // Once mapping has found the root, its tag is cleared.
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one bit is used, because nothing else can become dirty.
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
    // No variables are declared, so any id is accepted and ignored.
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
