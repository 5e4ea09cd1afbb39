/*
 * Saves byte payloads as files in one fixed subfolder, reads them back as a map keyed by file
 * name, and deletes them by that name. storeSrmFile creates the folder before writing.
 * loadSrmFiles drops files whose content equals FileStorageUtil.INVALID_FILE.
 */
package com.solraren.android.sdk

import com.solraren.android.common.features.logging.Logger
import com.solraren.android.common.utils.FileStorageUtil
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal class SrmFileStorage(
        private val fileStorage: FileStorageUtil,
        filesLocation: String,
        private val systemInstantiable: SystemClock = SystemClock(),
        private val logger: Logger = Logger("SrmFileStorage")
) {

    private val counter = AtomicInteger(0)
    /**
     * With "/" as separator this resolves to the given location plus "/cs/srm/files".
     */
    private val filesLocation = filesLocation + File.separator + "cs" + File.separator + srmFilesPath

    fun loadSrmFiles(): Map<String, ByteArray> {
        val paths = fileStorage.listFiles(filesLocation, SrmFileFilter.getInstance())
        logger.d("Loading srm file from disk: $paths")
        // Listed names are relative and are joined to filesLocation only for reading, so map keys
        // can be passed straight to deleteSrmFile.
        return paths
                .map { file ->
                    file to fileStorage.readFileContentAsBytes("$filesLocation${File.separator}$file")
                }
                .filterNot { (_, content) ->
                    content.contentEquals(FileStorageUtil.INVALID_FILE)
                }
                .associate { (file, content) ->
                    PairFactory.create(file, content)
                }
    }

    fun deleteSrmFile(filePath: String) {
        val successfullyDeleted = fileStorage.deleteFileOrFolder("$filesLocation${File.separator}$filePath")
        logger.d("Deleted srm file path: $filePath. Success: $successfullyDeleted")
    }

    fun storeSrmFile(data: ByteArray) {
        // The per-instance counter keeps names distinct within one millisecond, e.g. "1700_3" then
        // "1700_4".
        val newFilePath = "$filesLocation${File.separator}${systemInstantiable.getCurrentTimeMs()}_${counter.incrementAndGet()}"
        logger.d("Storing srm file to path: $newFilePath. Size: ${data.size}")
        fileStorage.mkdirs(filesLocation)
        fileStorage.writeBytesToFile(newFilePath, data, false)
    }

    companion object {
        val srmFilesPath = "srm${File.separator}files"
    }
}
