/*
 * Provides one shared NotEqual predicate, which negates equals called on the first argument.
 */
package com.solraren.android.sdk;

import androidx.annotation.NonNull;

public final class Predicates {

  public Predicates() {}

  public static final NotEqual notEqual = new NotEqual();

  public static final class NotEqual implements BinaryPredicate<Object, Object, Boolean> {

    @Override
    @NonNull
    public final Boolean test(@NonNull Object prevValue, @NonNull Object currentValue) {
      // For example, 3 against 3 gives false.
      return !prevValue.equals(currentValue);
    }
  }
}
