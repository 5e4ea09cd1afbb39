/*
 * Binds a layout whose root ConstraintLayout holds a nested content-area binding and six views
 * found by id. The static tables tell mapBindings which slot each of these fills. The constructor
 * passes the slots to the base, adopts the nested binding and marks everything dirty.
 * Invalidation, pending checks, the lifecycle owner and execution are handled here first and then
 * passed on to the nested content-area binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class AemContentBinding extends AemContentBindingBase {
  /**
   * Describes the single include so that mapBindings places the nested binding in slot 2.
   */
  private static final IncludedLayouts includes;

  /**
   * Maps each listed view id to its slot in the bindings array; the six ids fill slots 3 through 8
   * in insertion order.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    includes = new IncludedLayouts(9);
    // the content area layout is included at binding index 2 inside the view at index 1
    includes.setIncludes(1, new String[]{"view_aem_content_area"}, new int[]{2}, new int[]{2131558953});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131362242, 3);
    viewsWithIds.put(2131364780, 4);
    viewsWithIds.put(2131364779, 5);
    viewsWithIds.put(2131362855, 6);
    viewsWithIds.put(2131363112, 7);
    viewsWithIds.put(2131363004, 8);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Bit mask of pending work, read and written only under this object's lock. Starting at -1 sets
   * every bit, so hasPendingBindings reports true even before invalidateAll runs.
   */
  private long dirtyFlags = -1;

  public AemContentBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: 0 is the root, 1 is the include parent, 2 is the nested binding and 3 to 8 are
    // the mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private AemContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount 1 reserves field 0 for the nested content area. Slot 1, the include parent,
    // becomes contentLayout, and slot 3 goes to clBackgroundContainer.
    super(bindingComponent, root, 1
        , (AemContentAreaBinding) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageButton) bindings[8]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[4]
        );
    // Registers this binding as the container of the nested one, so the nested binding's rebind
    // requests go through this binding.
    setContainedBinding(this.aemContent);
    // mapBindings needed the tag only to find this view, so it is cleared once the view is mapped.
    this.clHeadTeaserContainer.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and bit 0x1 marks a content-area change, so the flags
        // read 3 when both are pending.
        dirtyFlags = 2;
    }
    // The nested binding keeps its own flags, so it is invalidated separately.
    aemContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // This binding executes the nested one, so a pending nested binding also counts as pending
    // here.
    if (aemContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables are declared, so every id and value is reported as set without being stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    aemContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the content-area binding reserved by localFieldCount 1; any other id
        // falls through to false.
        return onContentAreaChanged((AemContentAreaBinding) object, fieldId);
    }
    return false;
  }
  private boolean onContentAreaChanged(AemContentAreaBinding ContentArea, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 sets bit 0x1 and returns true, which asks the framework to rebind; any
      // other id leaves the flags unchanged.
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the nested binding runs, so a change that arrives during
      // execution sets a fresh bit and stays pending.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(aemContent);
  }
}
