/*
 * Binds the shipping form layout, which has no variables. The public constructor gathers 43 views
 * by id into a 44-slot array. It casts each one and passes them by position to the superclass,
 * then keeps the root ScrollView for itself. It registers the binding on the root and marks it
 * dirty, so one rebind is scheduled. After that, dirtyFlags only moves from 0x1 to 0 in
 * executeBindings, and no view is written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.brisadex.brisadex.basket.shipping.GiftMessageExpandable;
import com.brisadex.brisadex.common.view.HBButton;
import com.brisadex.brisadex.common.view.SupportModuleView;

public class ShippingFormBindingImpl extends ShippingFormBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Ids are numbered 1 to 43, and the array size passed below is 44, so slot 0 stays free for the
   * root ScrollView.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // layout view ids mapped to their index in the bindings array
  static {
    viewIdMap.put(2131364593, 1);
    viewIdMap.put(2131363725, 2);
    viewIdMap.put(2131362932, 3);
    viewIdMap.put(2131362007, 4);
    viewIdMap.put(2131362006, 5);
    viewIdMap.put(2131362627, 6);
    viewIdMap.put(2131363239, 7);
    viewIdMap.put(2131364816, 8);
    viewIdMap.put(2131364395, 9);
    viewIdMap.put(2131363000, 10);
    viewIdMap.put(2131362274, 11);
    viewIdMap.put(2131363699, 12);
    viewIdMap.put(2131364403, 13);
    viewIdMap.put(2131362275, 14);
    viewIdMap.put(2131363697, 15);
    viewIdMap.put(2131364392, 16);
    viewIdMap.put(2131364391, 17);
    viewIdMap.put(2131363108, 18);
    viewIdMap.put(2131363109, 19);
    viewIdMap.put(2131362276, 20);
    viewIdMap.put(2131363698, 21);
    viewIdMap.put(2131364394, 22);
    viewIdMap.put(2131364393, 23);
    viewIdMap.put(2131363110, 24);
    viewIdMap.put(2131363111, 25);
    viewIdMap.put(2131362908, 26);
    viewIdMap.put(2131362745, 27);
    viewIdMap.put(2131364402, 28);
    viewIdMap.put(2131362744, 29);
    viewIdMap.put(2131364401, 30);
    viewIdMap.put(2131362743, 31);
    viewIdMap.put(2131364399, 32);
    viewIdMap.put(2131364398, 33);
    viewIdMap.put(2131362098, 34);
    viewIdMap.put(2131362099, 35);
    viewIdMap.put(2131363240, 36);
    viewIdMap.put(2131364817, 37);
    viewIdMap.put(2131364400, 38);
    viewIdMap.put(2131363107, 39);
    viewIdMap.put(2131363106, 40);
    viewIdMap.put(2131364396, 41);
    viewIdMap.put(2131362136, 42);
    viewIdMap.put(2131363948, 43);
  }

  /**
   * Starts at -1 so hasPendingBindings is true at once. invalidateAll then sets it to 0x1, and
   * executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ScrollView scrollRoot;

  public ShippingFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size must be one more than the highest index in viewIdMap. If a new id is added without
    // raising this number, mapBindings has no slot for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 44
        , includes, viewIdMap));
  }

  private ShippingFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order matters: each cast slot goes to the superclass parameter in the same position. For
    // example, slots 5 and 4 fill the two Barrier parameters, and slots 34, 35 and 42 fill the
    // three HBButton parameters. Many parameters share a type, such as the TextViews, so swapping
    // two of them still compiles and binds the wrong view.
    super(bindingComponent, root, 0
        , (Barrier) bindings[5]
        , (Barrier) bindings[4]
        , (HBButton) bindings[34]
        , (HBButton) bindings[35]
        , (HBButton) bindings[42]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[14]
        , (ConstraintLayout) bindings[20]
        , (View) bindings[6]
        , (EditText) bindings[31]
        , (EditText) bindings[29]
        , (EditText) bindings[27]
        , (GiftMessageExpandable) bindings[26]
        , (Group) bindings[3]
        , (ImageButton) bindings[10]
        , (ImageView) bindings[40]
        , (ImageView) bindings[39]
        , (SimpleDraweeView) bindings[18]
        , (SimpleDraweeView) bindings[19]
        , (SimpleDraweeView) bindings[24]
        , (SimpleDraweeView) bindings[25]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[36]
        , (MaterialRadioButton) bindings[15]
        , (MaterialRadioButton) bindings[21]
        , (MaterialRadioButton) bindings[12]
        , (RadioGroup) bindings[2]
        , (SupportModuleView) bindings[43]
        , (TextView) bindings[17]
        , (TextView) bindings[16]
        , (TextView) bindings[23]
        , (TextView) bindings[22]
        , (TextView) bindings[9]
        , (TextView) bindings[41]
        , (TextView) bindings[33]
        , (TextView) bindings[32]
        , (TextView) bindings[38]
        , (TextView) bindings[30]
        , (TextView) bindings[28]
        , (TextView) bindings[13]
        , (TextView) bindings[1]
        , (View) bindings[8]
        , (View) bindings[37]
        );
    this.scrollRoot = (ScrollView) bindings[0];
    // Clears the root's tag once the mapping has read it, so the tag slot is free for other use.
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // Must run last, after every field is set. It sets dirtyFlags and calls requestRebind, which
    // can lead to executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The instance lock guards dirtyFlags, so a check from another thread sees a whole value.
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
    // Only clears the pending flag. No view is changed, so any content comes from code that uses
    // the public view fields.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
