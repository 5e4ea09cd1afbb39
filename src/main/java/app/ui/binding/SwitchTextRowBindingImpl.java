/*
 * Binds a switch row layout that has no variables. Views are found by their R.id constants and
 * placed in a five-slot array. They are passed to SwitchTextRowBinding, which stores them, and the
 * root ConstraintLayout is kept privately. The rebind cycle only clears dirtyFlags.
 */
package app.ui.binding;

import com.brisadex.brisadex.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwitchTextRowBindingImpl extends SwitchTextRowBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * For example, R.id.title_text maps to slot 1, and the constructor passes bindings[1] as the
   * titleText argument. These indexes and the cast order must change together.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // layout view ids mapped to their index in the bindings array
  static {
    viewIdMap.put(R.id.title_text, 1);
    viewIdMap.put(R.id.toggle, 2);
    viewIdMap.put(R.id.value_text, 3);
    viewIdMap.put(R.id.subtitle_text, 4);
  }

  /**
   * Starts at -1 so the binding is pending at once. invalidateAll sets it to 0x1, and
   * executeBindings sets it to 0.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public SwitchTextRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four ids take slots 1 to 4, so the size is 5 and slot 0 holds the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5
        , includes, viewIdMap));
  }

  private SwitchTextRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here follows the superclass parameters, not the slot numbers: toggle is slot 2,
    // then subtitle 4, title 1 and value 3.
    super(bindingComponent, root, 0
        , (SwitchCompat) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root tag once it has been read during mapping.
    this.rootLayout.setTag(null);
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
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
