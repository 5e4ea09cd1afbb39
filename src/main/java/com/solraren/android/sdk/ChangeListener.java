/*
 * Callback interface: implementers receive a non-null StateChange through onChange.
 */
package com.solraren.android.sdk;

import org.jetbrains.annotations.NotNull;

public interface ChangeListener {

  void onChange(@NotNull StateChange value);
}
