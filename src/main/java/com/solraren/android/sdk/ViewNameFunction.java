/*
 * Kotlin function object that binds an activity and a view name, and turns a ViewGroup into a
 * String by delegating to the ViewResolver.
 */
package com.solraren.android.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;

public final class ViewNameFunction implements Function1<ViewGroup, String> {

  @NonNull
  public final Activity activity;
  public final String viewName;
  @NonNull
  public final ViewResolver resolver;

  public ViewNameFunction(@NonNull Activity activity, @NonNull String viewName, @NonNull ViewResolver resolver) {
    this.activity = activity;
    this.viewName = viewName;
    this.resolver = resolver;
  }

  @Override public String invoke(ViewGroup viewGroup) {
    // Each call passes the same stored activity and viewName; only the ViewGroup varies.
    return resolver.resolve(activity, viewGroup, viewName);
  }
}
