/*
 * View binding for the view_recyclerview_fastscroller layout, which holds a bubble text, a handle
 * image, a track image and a scrollbar frame. inflate attaches the layout to a required parent and
 * then binds from that parent, so the parent becomes the root. bind looks up each child by ID in
 * turn and stops at the first one missing, naming its resource in the exception.
 */
package de.renrifen.mad.core.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.renrifen.mad.core.R;

public final class ViewRecyclerviewFastscrollerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fastscrollBubble;

  @NonNull
  public final ImageView fastscrollHandle;

  @NonNull
  public final FrameLayout fastscrollScrollbar;

  @NonNull
  public final ImageView fastscrollTrack;

  private ViewRecyclerviewFastscrollerBinding(@NonNull View rootView,
      @NonNull TextView fastscrollBubble, @NonNull ImageView fastscrollHandle,
      @NonNull FrameLayout fastscrollScrollbar, @NonNull ImageView fastscrollTrack) {
    this.rootView = rootView;
    this.fastscrollBubble = fastscrollBubble;
    this.fastscrollHandle = fastscrollHandle;
    this.fastscrollScrollbar = fastscrollScrollbar;
    this.fastscrollTrack = fastscrollTrack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerviewFastscrollerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is attached to parent, and parent then serves as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_recyclerview_fastscroller, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRecyclerviewFastscrollerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.fastscroll_bubble;
      TextView fastscrollBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fastscrollBubble == null) {
        break missingId;
      }

      id = R.id.fastscroll_handle;
      ImageView fastscrollHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastscrollHandle == null) {
        break missingId;
      }

      id = R.id.fastscroll_scrollbar;
      FrameLayout fastscrollScrollbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fastscrollScrollbar == null) {
        break missingId;
      }

      id = R.id.fastscroll_track;
      ImageView fastscrollTrack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastscrollTrack == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ViewRecyclerviewFastscrollerBinding(rootView, fastscrollBubble, fastscrollHandle,
          fastscrollScrollbar, fastscrollTrack);
    }
    // For example, if fastscroll_handle is absent, id is still R.id.fastscroll_handle and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
