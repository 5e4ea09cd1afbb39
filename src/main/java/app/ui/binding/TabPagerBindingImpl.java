/*
 * Binds a tab-and-pager layout that has no variables. The constructor maps three views into a
 * four-slot array and passes a View, a TabLayout and a ViewPager2 by position to the superclass.
 * It keeps the root ConstraintLayout, registers on the root and schedules one rebind. This class
 * does not connect the TabLayout to the ViewPager2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabPagerBindingImpl extends TabPagerBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Ids are numbered 1 to 3, and the size below is 4, so slot 0 is left for the root
   * ConstraintLayout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // layout view ids mapped to their index in the bindings array
  static {
    viewIdMap.put(2131363977, 1);
    viewIdMap.put(2131362499, 2);
    viewIdMap.put(2131364899, 3);
  }

  /**
   * Starts at -1 so the binding is pending at once. invalidateAll then sets it to 0x1, and
   * executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4
        , includes, viewIdMap));
  }

  private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes first as a plain View, followed by slot 1 as TabLayout and slot 3 as ViewPager2.
    // If the layout changes a view's type, its cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (TabLayout) bindings[1]
        , (ViewPager2) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root tag once mapBindings has read it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last so that every field is set before any rebind runs.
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
    // The whole rebind is just clearing the flag; no view is written.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
