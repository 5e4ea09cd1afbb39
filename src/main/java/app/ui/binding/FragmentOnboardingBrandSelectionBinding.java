/*
 * Wraps the inflated brand choice screen: mapBindings fills a four-slot array, and the private
 * constructor takes the three buttons from slots 1 to 3, resets the root's tag, attaches the
 * binding to the root and requests a rebind that applies nothing, since the layout binds no data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * The brand choice screen (BrandSelectFragment): one button per brand. Bound from the root tagged "layout/fragment_onboarding_brand_selection_0" and the views with the ids below.
 */
public class FragmentOnboardingBrandSelectionBinding extends ViewDataBinding {
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.hugoButton, 1);
    viewsWithIds.put(R.id.bossButton, 2);
    // Each id maps to the slot its button is read from; 3 is the highest, hence the array size of
    // 4 passed to mapBindings below.
    viewsWithIds.put(R.id.allBrandsButton, 3);
  }

  public final com.google.android.material.button.MaterialButton hugoButton;
  public final com.google.android.material.button.MaterialButton bossButton;
  public final com.google.android.material.button.MaterialButton allBrandsButton;

  public FragmentOnboardingBrandSelectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
  }

  private FragmentOnboardingBrandSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.hugoButton = (com.google.android.material.button.MaterialButton) bindings[1];
    this.bossButton = (com.google.android.material.button.MaterialButton) bindings[2];
    this.allBrandsButton = (com.google.android.material.button.MaterialButton) bindings[3];
    // Slot 0, the root, gets no field; in this class it is touched only through the root
    // parameter, to clear its tag before setRootTag stores this binding on it.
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
