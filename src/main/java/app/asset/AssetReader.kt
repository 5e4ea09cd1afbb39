package app.asset

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class AssetReader {
    /**
     * Read raw text asset from assets
     * @param context Context
     * @param fileName Asset name
     *
     */
    fun readAssetFile(context: Context, fileName: String,): String? {
        // An empty name yields null without opening any asset.
        if (fileName.isEmpty()) {
            return null
        }

        // A missing or unreadable asset yields null instead of throwing.
        return try {
            val asset = context.assets.open(fileName)
            val reader = BufferedReader(InputStreamReader(asset, Charsets.UTF_8))
            // use closes the reader and the asset stream, even when reading fails.
            return reader.use { it.readText() }
        } catch (e: IOException) {
            return null
        }
    }
}
