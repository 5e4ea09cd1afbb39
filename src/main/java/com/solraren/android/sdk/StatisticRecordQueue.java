/*
 * Contract with take, clear and an add of a StatisticRecord that also receives a Continuation.
 */
package com.solraren.android.sdk;

import com.solraren.android.internal.core.telemetry.event.StatisticRecord;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface StatisticRecordQueue<T> {

  Object take();

  Unit clear();

  Object add(StatisticRecord record, @NotNull Continuation continuation);
}
