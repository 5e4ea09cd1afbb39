/*
 * Wraps the inflated country screen: the public constructor has mapBindings fill an eight-slot
 * array, the root in slot 0 and one slot per id in the table, and the private constructor casts
 * each slot to its field, clears the root's tag, registers the binding on the root and requests a
 * rebind. With no variables or observed fields, executeBindings has nothing to apply, so that
 * rebind changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * The country confirmation screen (CountrySelectFragment): the market label, its confirm button and the panels it animates. Bound from the root tagged "layout/fragment_onboarding_0" and the views with the ids below.
 */
public class FragmentOnboardingBinding extends ViewDataBinding {
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.btnCountryConfirm, 1);
    viewsWithIds.put(R.id.tvCountrySelect, 2);
    viewsWithIds.put(R.id.tvHeadlines, 3);
    viewsWithIds.put(R.id.contentPanel, 4);
    viewsWithIds.put(R.id.footerPanel, 5);
    viewsWithIds.put(R.id.overlayView, 6);
    // The numbers are array slots, not view ids; they run from 1 to 7, so the array needs 8
    // entries, with slot 0 left to the root.
    viewsWithIds.put(R.id.guideline, 7);
  }

  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.widget.Button btnCountryConfirm;
  public final android.widget.TextView tvCountrySelect;
  public final android.widget.TextView tvHeadlines;
  public final android.widget.LinearLayout contentPanel;
  public final android.widget.LinearLayout footerPanel;
  public final android.view.View overlayView;
  public final androidx.constraintlayout.widget.Guideline guideline;

  public FragmentOnboardingBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
  }

  private FragmentOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 0 holds the root itself, so container and root are the same view.
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.btnCountryConfirm = (android.widget.Button) bindings[1];
    this.tvCountrySelect = (android.widget.TextView) bindings[2];
    this.tvHeadlines = (android.widget.TextView) bindings[3];
    this.contentPanel = (android.widget.LinearLayout) bindings[4];
    this.footerPanel = (android.widget.LinearLayout) bindings[5];
    this.overlayView = (android.view.View) bindings[6];
    this.guideline = (androidx.constraintlayout.widget.Guideline) bindings[7];
    // Clearing the root's tag stops it being read as a layout tag again; setRootTag then stores
    // this binding on it, so the binding can be found from the view.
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
