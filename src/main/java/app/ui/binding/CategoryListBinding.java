/*
 * Binds a layout with a FrameLayout root that holds a RecyclerView and a LoadingFallbackView, both
 * found by id. The static table gives mapBindings the slot for each id. The constructor passes the
 * two views to the base, keeps the root privately and schedules a first bind. There are no
 * variables or observed fields, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class CategoryListBinding extends CategoryListBindingBase {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // The two ids fill slots 1 and 2; slot 0 is the FrameLayout root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131363769, 1);
    viewsWithIds.put(2131363184, 2);
  }

  private final FrameLayout frameLayout;

  private long dirtyFlags = -1;

  public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private CategoryListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is passed before slot 1, because arguments follow the base constructor's order rather
    // than slot order.
    super(bindingComponent, root, 0
        , (com.brisadex.brisadex.common.view.LoadingFallbackView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // The root is kept only so its tag can be cleared after mapping.
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the pending first bind; executeBindings resets it to 0.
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
    // No variables are declared, so every call reports success and nothing is stored.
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
