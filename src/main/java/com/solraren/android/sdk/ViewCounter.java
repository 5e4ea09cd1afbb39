/*
 * Mutable holder pairing an int-keyed sparse count table with a float ratio.
 */
package com.solraren.android.sdk;

import android.util.SparseIntArray;

import org.jetbrains.annotations.NotNull;

public final class ViewCounter {

    public final @NotNull SparseIntArray counts = new SparseIntArray();

    public float ratio;
}
