/*
 * Runs on each global layout pass and makes sure the window held in windowRef dispatches through a
 * WindowCallbackWrapper. Each new wrapper is recorded in the static
 * WindowCallbackWrapper.instances map, and all wrappers already in that map are marked inactive
 * before it is added.
 */
package com.solraren.android.sdk;

import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;

import com.solraren.android.common.features.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class DecorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  @NonNull
  public final Logger logger = new Logger("DecorViewTreeObserver");

  @NonNull
  public final WindowCallbackWrapper.WindowCallbackInstaller installer;

  /**
   * Starts empty, so layout passes do nothing until a window is assigned; the weak reference lets
   * the window be collected while this listener stays registered.
   */
  @NonNull
  public WeakReference<Window> windowRef = new WeakReference<>(null);

  /**
   * Constructor.
   *
   * @param installer the WindowCallbackInstaller to use to install WindowCallbackWrapper instance
   */
  public DecorLayoutListener(@NonNull final WindowCallbackWrapper.WindowCallbackInstaller installer) {
    this.installer = installer;
  }

  @Override
  public void onGlobalLayout() {
    final Window window = windowRef.get();
    if (window != null) {
      // Wrap the window callback unless it is already wrapped; earlier wrappers are deactivated
      if (!(window.getCallback() instanceof WindowCallbackWrapper)) {
        Iterator iterator = WindowCallbackWrapper.instances.keySet().iterator();
        while (iterator.hasNext()) {
          ((WindowCallbackWrapper) iterator.next()).active = false;
        }
        WindowCallbackWrapper wrapper = new WindowCallbackWrapper(window.getCallback());
        WindowCallbackWrapper.instances.put(wrapper, Boolean.TRUE);
        window.setCallback(wrapper);
      }
    }
  }

}
