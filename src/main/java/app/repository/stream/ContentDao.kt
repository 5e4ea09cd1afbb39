/*
 * Room data access for stored stories and Instagram streams. Protected delete and insert methods
 * are paired into public save methods. Keyed queries expose a single row as LiveData. The clear
 * methods empty the story, stream and cache tables.
 */
package app.repository.stream

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brisadex.repositories.repository.content.instagram.InstagramStream
import com.brisadex.repositories.repository.content.stories.ValleVan

@Dao
abstract class ContentDao {

    @Delete
    protected abstract fun deleteStory(story: ValleVan)

    @Delete
    protected abstract fun deleteStream(stream: InstagramStream)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertStory(story: ValleVan)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertStream(stream: InstagramStream)

    /**
     * Removes the row matching this story's key, then inserts it. insertStory's REPLACE strategy
     * would also overwrite a row on a key clash. saveStream follows the same two steps for
     * streams.
     */
    fun saveStory(story: ValleVan) {
        deleteStory(story)
        insertStory(story)
    }

    fun saveStream(stream: InstagramStream) {
        deleteStream(stream)
        insertStream(stream)
    }

    @Query("SELECT * FROM table_content_stories WHERE storyName = :pageContentId")
    abstract fun observeStory(pageContentId: String) : LiveData<ValleVan>

    @Query("SELECT * FROM table_instagram_stream WHERE streamId = :streamName")
    abstract fun observeInstagramStream(streamName: String) : LiveData<InstagramStream>

    @Query("DELETE FROM table_content_stories")
    abstract fun clearStories()

    @Query("DELETE FROM table_instagram_stream")
    abstract fun clearStreams()

    @Query("DELETE FROM table_cache")
    abstract fun clearCache()

    /**
     * Empties the stream, story and cache tables in that order, as three separate statements. A
     * failure part-way leaves the earlier tables already cleared.
     */
    fun clearAll() {
        clearStreams()
        clearStories()
        clearCache()
    }
}
