/*
 * Binds the store detail layout, which has no variables. The public constructor maps 69 views by
 * id into a 70-slot array and casts them. It passes them by position to StoreDetailBinding, which
 * stores them as public fields, and keeps the root FrameLayout privately. It then registers on the
 * root and schedules one rebind. The binding cycle that follows only moves dirtyFlags from 0x1 to
 * 0; no view content is set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brisadex.brisadex.common.view.HBButton;

public class StoreDetailBindingImpl extends StoreDetailBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Ids are numbered 1 to 69, and the array size below is 70, so slot 0 stays free for the root
   * FrameLayout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // layout view ids mapped to their index in the bindings array
  static {
    viewIdMap.put(2131364413, 1);
    viewIdMap.put(2131362966, 2);
    viewIdMap.put(2131362286, 3);
    viewIdMap.put(2131363402, 4);
    viewIdMap.put(2131363403, 5);
    viewIdMap.put(2131363404, 6);
    viewIdMap.put(2131363400, 7);
    viewIdMap.put(2131363097, 8);
    viewIdMap.put(2131363401, 9);
    viewIdMap.put(2131362268, 10);
    viewIdMap.put(2131362574, 11);
    viewIdMap.put(2131362575, 12);
    viewIdMap.put(2131362576, 13);
    viewIdMap.put(2131362572, 14);
    viewIdMap.put(2131363094, 15);
    viewIdMap.put(2131362573, 16);
    viewIdMap.put(2131362273, 17);
    viewIdMap.put(2131362904, 18);
    viewIdMap.put(2131362905, 19);
    viewIdMap.put(2131363096, 20);
    viewIdMap.put(2131362903, 21);
    viewIdMap.put(2131362248, 22);
    viewIdMap.put(2131362340, 23);
    viewIdMap.put(2131362345, 24);
    viewIdMap.put(2131362339, 25);
    viewIdMap.put(2131362337, 26);
    viewIdMap.put(2131362344, 27);
    viewIdMap.put(2131362341, 28);
    viewIdMap.put(2131362346, 29);
    viewIdMap.put(2131363093, 30);
    viewIdMap.put(2131362343, 31);
    viewIdMap.put(2131362342, 32);
    viewIdMap.put(2131362338, 33);
    viewIdMap.put(2131362270, 34);
    viewIdMap.put(2131362579, 35);
    viewIdMap.put(2131362580, 36);
    viewIdMap.put(2131362578, 37);
    viewIdMap.put(2131363095, 38);
    viewIdMap.put(2131362577, 39);
    viewIdMap.put(2131362294, 40);
    viewIdMap.put(2131363640, 41);
    viewIdMap.put(2131363634, 42);
    viewIdMap.put(2131363635, 43);
    viewIdMap.put(2131363098, 44);
    viewIdMap.put(2131362097, 45);
    viewIdMap.put(2131363636, 46);
    viewIdMap.put(2131363256, 47);
    viewIdMap.put(2131362321, 48);
    viewIdMap.put(2131364639, 49);
    viewIdMap.put(2131364638, 50);
    viewIdMap.put(2131362626, 51);
    viewIdMap.put(2131364386, 52);
    viewIdMap.put(2131363238, 53);
    viewIdMap.put(2131364157, 54);
    viewIdMap.put(2131362761, 55);
    viewIdMap.put(2131362143, 56);
    viewIdMap.put(2131362625, 57);
    viewIdMap.put(2131364505, 58);
    viewIdMap.put(2131362326, 59);
    viewIdMap.put(2131364663, 60);
    viewIdMap.put(2131364661, 61);
    viewIdMap.put(2131362948, 62);
    viewIdMap.put(2131362929, 63);
    viewIdMap.put(2131362938, 64);
    viewIdMap.put(2131362922, 65);
    viewIdMap.put(2131362925, 66);
    viewIdMap.put(2131362930, 67);
    viewIdMap.put(2131362924, 68);
    viewIdMap.put(2131362931, 69);
  }

  /**
   * Starts at -1 so the binding counts as pending from the start. invalidateAll sets it to 0x1,
   * and executeBindings sets it to 0.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final FrameLayout rootFrame;

  public StoreDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Must stay one more than the highest mapped index. An id with index 70 or above would have no
    // slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 70
        , includes, viewIdMap));
  }

  private StoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots do not appear in field order. For example, bindings[45] becomes actionButton,
    // bindings[56] becomes secondaryButton and bindings[1] becomes stateHeader. Moving one
    // argument line therefore rebinds a field to a different view. Where the types still match, as
    // with the long run of TextViews, that mistake compiles and shows up only on screen.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[45]
        , (HBButton) bindings[56]
        , (ConstraintLayout) bindings[22]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[34]
        , (ConstraintLayout) bindings[17]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[40]
        , (ConstraintLayout) bindings[48]
        , (ConstraintLayout) bindings[59]
        , (TextView) bindings[26]
        , (View) bindings[33]
        , (TextView) bindings[25]
        , (TextView) bindings[23]
        , (TextView) bindings[28]
        , (MapView) bindings[32]
        , (RelativeLayout) bindings[31]
        , (TextView) bindings[27]
        , (TextView) bindings[24]
        , (TextView) bindings[29]
        , (TextView) bindings[14]
        , (View) bindings[16]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (View) bindings[39]
        , (TextView) bindings[37]
        , (TextView) bindings[35]
        , (TextView) bindings[36]
        , (View) bindings[57]
        , (View) bindings[51]
        , (TextInputEditText) bindings[55]
        , (View) bindings[21]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (Group) bindings[65]
        , (Group) bindings[68]
        , (Group) bindings[66]
        , (Group) bindings[63]
        , (Group) bindings[67]
        , (Group) bindings[69]
        , (Group) bindings[64]
        , (Group) bindings[62]
        , (View) bindings[2]
        , (ImageView) bindings[30]
        , (ImageView) bindings[15]
        , (ImageView) bindings[38]
        , (ImageView) bindings[20]
        , (ImageView) bindings[8]
        , (ImageView) bindings[44]
        , (LinearLayout) bindings[53]
        , (LinearLayout) bindings[47]
        , (TextView) bindings[7]
        , (View) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[42]
        , (TextView) bindings[43]
        , (View) bindings[46]
        , (TextView) bindings[41]
        , (TextInputLayout) bindings[54]
        , (TextView) bindings[52]
        , (TextView) bindings[1]
        , (TextView) bindings[58]
        , (TextView) bindings[50]
        , (TextView) bindings[49]
        , (TextView) bindings[61]
        , (TextView) bindings[60]
        );
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the root tag once mapBindings has read it.
    this.rootFrame.setTag(null);
    setRootTag(root);
    // Runs after every field is set, because requestRebind can lead to executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Set under the instance lock to match the synchronized read in hasPendingBindings.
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
    // Clearing the flag is the whole rebind, since no expression is bound to any view.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
