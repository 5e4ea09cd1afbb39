/*
 * Keeps replay batches as files in a cs/replay folder under the app files location, one file per
 * batch named by a numeric id. Ids put the current time shifted left 19 bits above a per-instance
 * counter, so listBatchIds returns them in time order, and loadBatch and deleteBatch take those
 * ids back. enforceSizeLimit removes the whole folder once it grows past maxSizeBytes.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.logging.Logger
import com.solraren.android.common.utils.FileStorageUtil
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

internal class ReplayBatchStore(
    appFilesLocation: String,
    private val storageUtil: FileStorageUtil = FileStorageUtil(),
    internal val maxSizeBytes: Long = 20 * 1024 * 1024, // 20mb in bytes
) {

    private val logger = Logger("BatchWriterReader")

    private val counter = AtomicInteger()

    private val storagePath =
        "$appFilesLocation${File.separator}cs${File.separator}replay"

    fun enforceSizeLimit() {
        val size = storageUtil.getPhysicalSize(storagePath)
        logger.d("current size of path $storagePath is $size bytes")
        // Over the limit the entire folder is deleted, not just the oldest batches; at exactly
        // maxSizeBytes nothing is removed.
        if (maxSizeBytes < size) {
            logger.d("space used on path $storagePath has reached $size bytes. it will be deleted")
            storageUtil.deleteRecursive(File(storagePath))
        }
    }

    fun loadBatch(batchId: Long): StoredBatch? {
        logger.d("Retrieving file content for id $batchId")
        val path = "$storagePath${File.separator}$batchId"
        val byteArray = storageUtil.readFileContentAsBytes(path)
        return StoredBatch.BatchDeserializer.deserialize(byteArray)
    }

    fun deleteBatch(batchId: Long) {
        val path = "$storagePath${File.separator}$batchId"
        logger.d("deleting file on path: $path")
        if (!storageUtil.deleteFileOrFolder(path)) {
            logger.e("failed to delete file for, file $batchId in path $path")
        }
    }

    fun listBatchIds(): ArrayList<Long> {
        val batchIds = ArrayList<Long>()
        val listFolder = storageUtil.listFolder(storagePath)
        if (listFolder == null) {
            logger.w("error while listing folder, returning an empty array.")
            return batchIds
        }
        listFolder.forEach {
            try {
                // Names that are not numbers are logged and skipped, so a stray file does not stop
                // the listing.
                batchIds.add(it.toLong())
            } catch (nfe: NumberFormatException) {
                logger.e(nfe, "Failed to parse the file name $it to Long")
            }
        }
        batchIds.sort()
        return batchIds
    }

    fun storeBatch(storedBatch: StoredBatch) {
        // The low 19 bits hold the counter modulo 0x80000, which is 2^19, so they never overlap
        // the shifted time; for example, counter 524289 adds 1.
        val highTimeStamp = System.currentTimeMillis() shl 19
        val fileName = (counter.incrementAndGet() % 0x80000).toLong()
        val fullPath = "$storagePath${File.separator}${highTimeStamp + fileName}"
        logger.d("Storing file to path: $fullPath")
        // The folder is created before each write because enforceSizeLimit may have deleted it.
        storageUtil.mkdirs(storagePath)
        storageUtil.writeBytesToFile(
            fullPath,
            storedBatch.batch,
            true
        )
    }
}
