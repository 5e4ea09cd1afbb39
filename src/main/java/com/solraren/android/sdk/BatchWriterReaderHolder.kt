/*
 * Holds a single ReplayBatchStore, set once at construction and never reassigned.
 */
package com.solraren.android.sdk

internal class BatchWriterReaderHolder(
    val batchWriterReader: ReplayBatchStore,
)
