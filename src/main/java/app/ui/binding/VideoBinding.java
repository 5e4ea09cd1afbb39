/*
 * Binds a video layout whose ConstraintLayout root holds an HBButton, an ImageView, a
 * NetworkVideoView, two TextViews and a VideoFallbackImage, all found by id. The static table
 * assigns slots 1 to 6. The constructor hands the root and those views to the base and schedules
 * the first bind. Nothing is observed or bound, so execution only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VideoBinding extends VideoBindingBase {
  private static final IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Insertion order sets the slots: the NetworkVideoView is 1, the VideoFallbackImage 2, the
    // ImageView 3, the TextViews 4 and 5, and the HBButton 6.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131363130, 1);
    viewsWithIds.put(2131364853, 2);
    viewsWithIds.put(2131363018, 3);
    viewsWithIds.put(2131364475, 4);
    viewsWithIds.put(2131364476, 5);
    viewsWithIds.put(2131362106, 6);
  }

  private long dirtyFlags = -1;

  public VideoBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private VideoBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base parameter order, so slot 6 goes first as button and slot 0 second
    // as rootLayout.
    super(bindingComponent, root, 0
        , (com.brisadex.brisadex.common.view.HBButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (com.brisadex.brisadex.common.video.NetworkVideoView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.brisadex.brisadex.common.video.VideoFallbackImage) bindings[2]
        );
    // Here rootLayout is the slot 0 root, so this clears the root's tag after mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the pending first bind.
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no field change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
