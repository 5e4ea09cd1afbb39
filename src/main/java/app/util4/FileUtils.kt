/*
 * Manages app media files: deletes the image, voice and document folders under a root, resolves
 * files in private storage, and copies a private file to a content Uri. Deletion tries
 * deleteRecursively first and falls back to a hand-written recursive walk; copying opens three
 * resources that closeAll releases in a finally block.
 */
package app.util4

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import data.error.ErrorCode
import data.log.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    private const val TAG = "FileUtils"

    /**
     * Appended to the root path as plain strings, so each entry starts with a separator; root /x
     * gives /x/images.
     */
    private val mediaFolders = arrayOf("/images", "/voice", "/documents")

    @JvmStatic
    fun deleteFoldersAsync(root: File) {
        // Only hands deleteFolders to DialogQueryRequest.execute; where and when it runs is
        // decided there.
        DialogQueryRequest.execute {
            deleteFolders(root)
        }
    }

    @JvmStatic
    fun deleteFolders(root: File) {
        val path = root.path
        try {
            mediaFolders.forEach {
                val folder = File(path + it)
                folder.deleteRecursively()
            }
        } catch (e: IOException) {
            mediaFolders.forEach {
                val folder = File(path + it)
                deleteRecursive(folder)
            }
        }
    }

    /**
     * Depth-first: children are deleted before their parent, since File.delete cannot remove a
     * non-empty directory.
     */
    private fun deleteRecursive(file: File?) {
        if (file == null) {
            AppLogger.w(TAG, ErrorCode.ERR_00000143, "file path is null")
            return
        }
        if (file.isDirectory) {
            AppLogger.d(TAG, "deleteRecursive: deleting directory: ${file.absolutePath}")
            val files = file.listFiles()
            // If the listing fails, the directory itself stays, as the method returns before
            // file.delete.
            if (files == null) {
                AppLogger.w(TAG, ErrorCode.ERR_00000144, "File list is null")
                return
            }
            files.forEach { child ->
                AppLogger.d(TAG, "deleteRecursive: deleting file: ${child.absolutePath}")
                deleteRecursive(child)
            }
        }

        file.delete()
    }

    /**
     *
     * @param path folder to create if needed
     * @param fileName file which will be returned
     * @return the file, or null if the folder does not exist and could not be created
     */
    @JvmStatic
    fun getFilePath(context: Context, path: String, fileName: String?): File? {

        // The path is joined to filesDir as a string, so "/images" and "a.jpg" give
        // filesDir/images/a.jpg; only the folder is created, never the file.
        val privateDir = File(context.applicationContext.filesDir.toString() + path)
        val outputFile = File(privateDir, fileName)

        if (!privateDir.exists() && !privateDir.mkdirs()) {
            AppLogger.w(TAG, ErrorCode.ERR_00000014, "getFilePath: folder could not be created")
            return null
        }
        return outputFile
    }

    @JvmStatic
    fun copyFileToPublic(context: Context, privateCopy: File?, publicDir: Uri?): Boolean {

        var fileInputStream: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        try {
            fileInputStream = FileInputStream(privateCopy)
            // A null publicDir leaves the descriptor null; building the output stream from it then
            // throws into the catch, giving false.
            parcelFileDescriptor = publicDir?.let { context.contentResolver.openFileDescriptor(it, "w") }
            fileOutputStream = FileOutputStream(parcelFileDescriptor?.fileDescriptor)
            // Copies in 5120-byte chunks until read reports end of stream.
            val buf = ByteArray(5120)
            var len: Int
            while (fileInputStream.read(buf).also { len = it } > 0) {
                fileOutputStream.write(buf, 0, len)
            }
        } catch (e: Exception) {
            AppLogger.e(TAG, ErrorCode.ERR_00000012, "Failed to copy file from privateDir to publicDir. ", e)
            return false
        } finally {
            // Runs on success and failure alike, so everything opened is closed even when false is
            // returned.
            closeAll(fileInputStream, fileOutputStream, parcelFileDescriptor)
        }
        return true
    }

    /**
     * A close error is logged and does not change copyFileToPublic's result.
     */
    private fun closeAll(fileInputStream: FileInputStream?, fileOutputStream: FileOutputStream?, parcelFileDescriptor: ParcelFileDescriptor?) {
        try {
            fileInputStream?.close()
            fileOutputStream?.close()
            parcelFileDescriptor?.close()
        } catch (e: IOException) {
            AppLogger.e(TAG, ErrorCode.ERR_00000013, "Failed to close fileOutputStream/parcelFileDescriptor ", e)
        }
    }
}
