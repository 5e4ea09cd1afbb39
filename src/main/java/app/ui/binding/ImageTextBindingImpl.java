/*
 * Binds a layout that has no variables or expressions. The public constructor maps the view tree
 * into a five-slot array and hands the typed views to the superclass. It then clears the root tag,
 * registers itself on the root and marks itself dirty. After that, the binding cycle only moves
 * dirtyFlags from 0x1 to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextBindingImpl extends ProductDetailColorVariantItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Ids are numbered 1 to 4, so slot 0 of the five-slot array is left for the root view, which the
   * constructor reads as a LinearLayout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // layout view ids mapped to their index in the bindings array
  static {
    viewIdMap.put(2131364655, 1);
    viewIdMap.put(2131364637, 2);
    viewIdMap.put(2131363061, 3);
    viewIdMap.put(2131364784, 4);
  }

  /**
   * Starts at -1 (all bits set) so the binding counts as pending at once. The constructor's
   * invalidateAll lowers it to 0x1, and executeBindings sets it to 0.
   */
  private long dirtyFlags = -1L;

  public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5
        , includes, viewIdMap));
  }

  private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed by position, so they must keep the superclass parameter order. If a
    // view's type in the layout changes, its cast here throws ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[4]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id and drops the value, because nothing in this binding reads one.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
