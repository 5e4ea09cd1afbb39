/*
 * Converts a CMS FAQ response into a list of FaqEntity rows, one per page-result item, keeping
 * module name, question and answer.
 */
package app.aem.mapping;

import com.brisadex.repositories.network.aem.dto.FaqPageResultItemResponse;
import com.brisadex.repositories.network.aem.dto.FaqPageResultResponse;
import com.brisadex.repositories.network.aem.dto.FaqResponse;
import com.brisadex.repositories.repository.loyalty3.models.FaqEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FaqMapper {

    public static final List<FaqEntity> toFaqEntities(FaqResponse response) {
        final FaqPageResultResponse pageResult = response != null ? response.getPageResult() : null;
        final List<FaqPageResultItemResponse> items = pageResult != null ? pageResult.getItems() : null;
        // A null response, page result or item list returns null; an empty item list returns an
        // empty list.
        if (items != null) {
            final List<FaqEntity> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (FaqPageResultItemResponse item : items) {
                // The first constructor argument is passed as null, the same as in the benefits
                // mapper.
                entities.add(new FaqEntity(null, item.getModuleName(), item.getQuestion(), item.getAnswer()));
            }
            return entities;
        }
        return null;
    }
}
