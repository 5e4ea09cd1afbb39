/*
 * Declares two LiveData lookups, one for an Instagram stream and one for a story.
 */
package app.repository.stream;

import androidx.lifecycle.LiveData;

public interface StreamDao {

    LiveData observeInstagramStream(String streamName);

    LiveData observeStory(String storyId);

}
