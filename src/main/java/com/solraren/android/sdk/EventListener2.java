package com.solraren.android.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Single-method callback that receives each non-null Event2 through onEvent.
 */
public interface EventListener2 {

  /**
   * Function that is called upon receiving an Event.
   *
   * @param event the received event.
   */
  void onEvent(@NotNull Event2 event);
}
