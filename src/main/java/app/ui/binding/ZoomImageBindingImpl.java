/*
 * Binds an image zoom layout that has no variables. The constructor maps five views into a
 * six-slot array and passes them, with the root ConstraintLayout from slot 0, by position to the
 * superclass. It then clears the tag on controlsLayout, registers on the root and schedules a
 * rebind. Unlike the other Impl bindings with their own root field, it keeps no root field of its
 * own. After that, the rebind cycle only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.common.view.zoomabledraweeview.ZoomableDraweeView;

public class ZoomImageBindingImpl extends FragmentProductImageZoomBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Ids are numbered 1 to 5, and the size below is 6, so slot 0 stays free for the root
   * ConstraintLayout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // layout view ids mapped to their index in the bindings array
  static {
    viewIdMap.put(2131363642, 1);
    viewIdMap.put(2131363141, 2);
    viewIdMap.put(2131362069, 3);
    viewIdMap.put(2131364544, 4);
    viewIdMap.put(2131364533, 5);
  }

  /**
   * Starts at -1 so the binding is pending. invalidateAll sets it to 0x1, and executeBindings sets
   * it to 0.
   */
  private long dirtyFlags = -1L;

  public ZoomImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6
        , includes, viewIdMap));
  }

  private ZoomImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the superclass parameter order: slot 3 is the ImageButton, slot 0 the
    // root ConstraintLayout, slot 2 the ZoomableDraweeView and slot 1 the
    // ContentLoadingProgressBar. Slots 5 and 4 are the two TextViews, which could be swapped
    // without a compile error.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ZoomableDraweeView) bindings[2]
        , (ContentLoadingProgressBar) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    // Runs after the superclass constructor has assigned controlsLayout. Before that call, the
    // field would not yet be set.
    this.controlsLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x1 and requests a rebind once all views are in place.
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
    // Clearing the flag is all a rebind does; no view is written.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
