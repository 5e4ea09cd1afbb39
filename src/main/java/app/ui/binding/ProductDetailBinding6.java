/*
 * Binds a product detail layout of one ImageView, five TextViews and a plain View, all found by id
 * under a LinearLayout taken from slot 0. The static table assigns slots 1 to 7. The constructor
 * hands all eight slots to the base, clears rootLayout's tag and schedules a first bind. Nothing
 * is observed or bound, so later passes only clear the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProductDetailBinding6 extends ProductDetailBindingBase2 {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot numbers follow insertion order, but the constructor passes the slots in the base's
    // parameter order; for example, slot 6 is passed before slot 3.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131363008, 1);
    viewsWithIds.put(2131364655, 2);
    viewsWithIds.put(2131364418, 3);
    viewsWithIds.put(2131364644, 4);
    viewsWithIds.put(2131364791, 5);
    viewsWithIds.put(2131364417, 6);
    viewsWithIds.put(2131364643, 7);
  }

  private long dirtyFlags = -1;

  public ProductDetailBinding6(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private ProductDetailBinding6(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[5]
        );
    // No private root field is kept here; the tag is cleared through the base's rootLayout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit records that the first bind is due.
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
    // No variables are declared, so every call reports success without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no field change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
