/*
 * Binds a LinearLayout root that includes two nested bindings, a banner and a link, and has no
 * views mapped by id. The constructor casts the nested bindings out of their slots, adopts both as
 * contained bindings and schedules a first pass. Invalidation, pending checks, the lifecycle owner
 * and execution are applied here and then to both nested bindings, banner first. A change reported
 * by a nested binding sets that binding's own bit in dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class NoProductsBinding extends NoProductsBindingBase {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    // Both layouts are included into the root at slot 0 and take slots 1 and 2.
    includes = new IncludedLayouts(3);
    // banner and link layouts are included into the root at binding indexes 1 and 2
    includes.setIncludes(0, new String[]{"view_no_products_banner", "view_no_products_link"}, new int[]{1, 2}, new int[]{2131559064, 2131559065});
    // No views are found by id; every slot comes from the root or the includes.
    viewsWithIds = null;
  }

  private final LinearLayout rootLayout;

  /**
   * Bits: 0x1 means the banner changed, 0x2 means the link changed and 0x4 means a full
   * invalidation.
   */
  private long dirtyFlags = -1;

  public NoProductsBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root, 1 the banner binding and 2 the link binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private NoProductsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount 2 gives local field 0 to the banner and field 1 to the link, matching the
    // switch in onFieldChange.
    super(bindingComponent, root, 2
        , (NoProductsBannerBinding) bindings[1]
        , (TagsBinding) bindings[2]
        );
    // Both nested bindings are contained, so their rebind requests reach this binding.
    setContainedBinding(this.bannerBinding);
    setContainedBinding(this.linkBinding);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than OR-ed, so any pending banner or link bits are replaced
        // by the full-invalidation bit.
        dirtyFlags = 4;
    }
    bannerBinding.invalidateAll();
    linkBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The nested bindings are asked only when this binding's own flags are clear; the banner is
    // checked before the link.
    if (bannerBinding.hasPendingBindings()) {
        return true;
    }
    if (linkBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both nested bindings get the same owner as this one.
    bannerBinding.setLifecycleOwner(lifecycleOwner);
    linkBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the banner and field 1 is the link; any other id returns false.
        return onBannerChanged((NoProductsBannerBinding) object, fieldId);
      case 1 :
        return onLinkChanged((TagsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onBannerChanged(NoProductsBannerBinding Banner, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Only fieldId 0 marks the banner bit and requests a rebind.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLinkChanged(TagsBinding Link, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Example: starting from clear flags, a banner change and then a link change give 0x1 |
          // 0x2 = 3.
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared first, then the banner and the link execute in that order.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(bannerBinding);
    executeBindingsOn(linkBinding);
  }
}
