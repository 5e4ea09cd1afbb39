package app.morecontent;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.commondata.morecontent.MoreContentModel;
import com.brisadex.repositories.repository.commondata.morecontent.MoreContentType;

/**
 * Data access contract for more-content entries keyed by type: observe one type as LiveData,
 * insert a model, delete a model, or clear all entries.
 */
public interface MoreContentDao {

    LiveData getByType(MoreContentType type);

    void delete(MoreContentModel model);

    void insert(MoreContentModel model);

    void clear();
}
