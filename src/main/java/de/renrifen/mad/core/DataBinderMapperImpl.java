/*
 * getDataBinder checks the view's root tag against the one tag each known layout expects and
 * builds that layout's binding. getLayoutId maps a tag back to its layout. Layouts not known here
 * are left to the base-adapters mapper that collectDependencies lists.
 */
package de.renrifen.mad.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import de.renrifen.mad.core.databinding.ViewExpandableLayoutHeaderBindingImpl;

/**
 * Maps the data-binding layouts of the core library to their bindings: only the header of the
 * expandable layout, the message dialog's content, and the in-app web page (fragment_web_view).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_VIEWEXPANDABLELAYOUTHEADER = 1;

  private static final int LAYOUT_MESSAGEDIALOGCONTENT = 2;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 3;

  /**
   * SparseIntArray returns 0 for an unknown key, so the codes start at 1 and getDataBinder tests
   * for > 0.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(3);

  static {
    layoutIdToCode.put(R.layout.view_expandable_layout_header, LAYOUT_VIEWEXPANDABLELAYOUTHEADER);
    layoutIdToCode.put(R.layout.message_dialog_content, LAYOUT_MESSAGEDIALOGCONTENT);
    layoutIdToCode.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if (localizedLayoutId > 0) {
      // A known layout whose root has no tag throws a RuntimeException; a tag other than the
      // expected one throws an IllegalArgumentException.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_VIEWEXPANDABLELAYOUTHEADER) {
        // Only the tag of the layout's single variant, ending in _0, is accepted.
        if ("layout/view_expandable_layout_header_0".equals(tag)) {
          return new ViewExpandableLayoutHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_expandable_layout_header is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_MESSAGEDIALOGCONTENT) {
        if ("layout/message_dialog_content_0".equals(tag)) {
          return new app.ui.binding.ProgressFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_dialog_content is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTWEBVIEW) {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new app.ui.binding.WebViewBinding3Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
    }
    // null signals that this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has several roots, so a binding for a view array is never built here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/message_dialog_content_0".equals(tag)) {
      return R.layout.message_dialog_content;
    }
    if ("layout/fragment_web_view_0".equals(tag)) {
      return R.layout.fragment_web_view;
    }
    // An unknown tag gives 0.
    return "layout/view_expandable_layout_header_0".equals(tag) ? R.layout.view_expandable_layout_header : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding ids are named by this mapper.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
