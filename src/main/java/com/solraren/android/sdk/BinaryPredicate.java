/*
 * Two-argument test over plain Objects that yields a boxed Boolean.
 */
package com.solraren.android.sdk;

import androidx.annotation.NonNull;

public interface BinaryPredicate<TFirst, TSecond, TTo> {

  @NonNull
  Boolean test(@NonNull Object t, @NonNull Object u);

}
