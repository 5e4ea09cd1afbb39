/*
 * Data-binding base class for the view_expandable_layout_header layout, exposing its indicator
 * image and title text. The static inflate and bind methods funnel into inflateInternal or the
 * library's bind with this layout's ID. The non-deprecated methods pass a null component after
 * calling getDefaultComponent.
 */
package de.renrifen.mad.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.renrifen.mad.core.R;

public abstract class ViewExpandableLayoutHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeaderIndicator;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * Subclasses look up the views and pass them in; this constructor only stores them.
   */
  protected ViewExpandableLayoutHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeaderIndicator, TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderIndicator = ivHeaderIndicator;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public static ViewExpandableLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // With a null component, the deprecated overload below does the actual inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewExpandableLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // With no parent, the header is inflated unattached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewExpandableLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding that the data-binding library
    // maps to this layout ID.
    return ViewDataBinding.<ViewExpandableLayoutHeaderBinding>inflateInternal(inflater, R.layout.view_expandable_layout_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewExpandableLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ViewExpandableLayoutHeaderBinding>inflateInternal(inflater, R.layout.view_expandable_layout_header, null, false, component);
  }

  /**
   * Binds a header view that is already inflated; the view must come from this layout.
   */
  public static ViewExpandableLayoutHeaderBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ViewExpandableLayoutHeaderBinding bind(@NonNull View view, Object component) {
    // The cast relies on the library returning this layout's binding class for the layout ID.
    return (ViewExpandableLayoutHeaderBinding)bind(component, view, R.layout.view_expandable_layout_header);
  }
}
