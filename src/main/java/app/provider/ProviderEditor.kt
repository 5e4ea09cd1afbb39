/*
 * Writes and deletes preference values through a ContentResolver, building each target Uri from
 * the injected generator.
 */
package app.provider

import preferences.PreferenceEditor
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

class ProviderEditor(private val resolver: ContentResolver,private val uriGenerator:(String,String)-> Uri):PreferenceEditor {
    override fun insertValues(contentValues: ContentValues): Boolean {
        // Returns true only when insert gives back a non-null Uri. storeValues below sends the
        // same insert and ignores the result.
        return  resolver.insert(uriGenerator("key","type"),contentValues)!= null
    }

    override fun storeValues(contentValues: ContentValues) {
        resolver.insert(uriGenerator("key","type"),contentValues)
    }

    override fun clear() {
        // clear passes "key" as both segments, while remove puts the real key in the first
        // segment.
        resolver.delete(uriGenerator("key","key"),null,null)
    }

    override fun remove(key: String) {
        resolver.delete(uriGenerator(key,"type"),null,null)
    }
}
