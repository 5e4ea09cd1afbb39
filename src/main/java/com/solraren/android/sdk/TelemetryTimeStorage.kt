/*
 * Keeps telemetry statistic records per key in memory and mirrors them to one JSON file under the
 * app's files directory. The in-memory map works as a cache: take loads it from the file only when
 * it is empty. store merges new records into it and rewrites the whole file, and clear empties
 * both.
 */
package com.solraren.android.sdk

import android.content.Context
import com.solraren.android.common.utils.FileStorageUtil
import com.solraren.android.internal.core.telemetry.event.StatisticRecord
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class TelemetryTimeStorage(
    private val fileStorageUtil: FileStorageUtil,
    private val coroutineDispatcher: CoroutineDispatcher,
    applicationContext: Context,
) : StatisticRecordQueue<Map<String, StatisticRecord>> {

    /**
     * Defaults file writes to the IO dispatcher.
     */
    constructor(fileStorage: FileStorageUtil, context: Context) :
        this(fileStorage, Dispatchers.IO, context)

    private val records = mutableMapOf<String, StatisticRecord>()

    private val storageDirectory = applicationContext.filesDir.absolutePath +
        File.separator +
        "cs" +
        File.separator +
        "telemetry"

    private val timeFile = "$storageDirectory${File.separator}time"

    override fun take(): Map<String, StatisticRecord> {
        // The returned map is the internal cache itself, not a copy.
        if (records.isNotEmpty()) return records
        // Only the first line of the file is decoded. A missing or empty file yields a fresh empty
        // map and leaves the cache empty.
        return fileStorageUtil
            .readFileContentByLine(timeFile)
            .takeIf { lines -> lines.isNotEmpty() }
            ?.let { lines ->
                records.putAll(
                    Json.decodeFromString(
                        kotlinx.serialization.builtins.MapSerializer(
                            String.serializer(),
                            StatisticRecord.serializer(),
                        ),
                        lines[0],
                    ),
                )
                records
            }
            ?: mutableMapOf()
    }

    override suspend fun store(map: Map<String, StatisticRecord>) {
        if (map.isEmpty()) return
        // Records already on disk are loaded first so they get merged instead of overwritten. For
        // example, with stored {a: r1} and input {a: r2, b: r3}, the result is {a: merge(r2, r1),
        // b: r3}.
        if (records.isEmpty()) {
            take()
        }

        for ((key, value) in map) {
            records[key]?.let { storedItem ->
                records[key] = StatisticRecord.merge(value, storedItem)
            } ?: run {
                records[key] = value
            }
        }

        // Only the disk write is moved to the dispatcher. The map changes above run on the
        // caller's context.
        withContext(coroutineDispatcher) {
            fileStorageUtil.mkdirs(storageDirectory)

            val newRecordsJson = Json.encodeToString(
                MapSerializer(String.serializer(), StatisticRecord.serializer()),
                records,
            )
            fileStorageUtil.writeBytesToFile(timeFile, newRecordsJson.toByteArray(), false)
        }
    }

    /**
     * The cache is emptied as well as the file, so the next take cannot return stale entries.
     */
    override fun clear() {
        records.clear()
        fileStorageUtil.deleteFileOrFolder(timeFile)
    }
}
