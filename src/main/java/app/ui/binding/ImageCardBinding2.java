/*
 * Binds the remote alert layout by hand: the constructor asks ViewDataBinding to collect the root
 * and the seven views listed in the id map, then stores each view in its field. Nothing is bound
 * to data afterwards, so the fields are the whole interface and callers fill the views themselves.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisadex.brisadex.R;

/**
 * The remote alert dialog (AlertDialogFragment): image, title, message and up to two action
 * buttons with their dividers. Bound from the root tagged "layout/fragment_remote_alert_0" and the
 * views with the ids below.
 */
public class ImageCardBinding2 extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so the
   * ids take slots 1 to 7.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.ivTeaser, 1);
    viewsWithIds.put(R.id.tvTitle, 2);
    viewsWithIds.put(R.id.tvMessage, 3);
    viewsWithIds.put(R.id.dividerHorizontal, 4);
    viewsWithIds.put(R.id.dividerVertical, 5);
    viewsWithIds.put(R.id.btOne, 6);
    viewsWithIds.put(R.id.btTwo, 7);
  }

  public final com.facebook.drawee.view.SimpleDraweeView ivTeaser;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvMessage;
  public final View dividerHorizontal;
  public final View dividerVertical;
  public final android.widget.Button btOne;
  public final android.widget.Button btTwo;

  public ImageCardBinding2(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0 plus the seven mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
  }

  private ImageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivTeaser = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
    this.tvTitle = (android.widget.TextView) bindings[2];
    this.tvMessage = (android.widget.TextView) bindings[3];
    this.dividerHorizontal = (View) bindings[4];
    this.dividerVertical = (View) bindings[5];
    this.btOne = (android.widget.Button) bindings[6];
    this.btTwo = (android.widget.Button) bindings[7];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ImageCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_remote_alert, root, attachToRoot);
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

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
