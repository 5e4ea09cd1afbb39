/*
 * Converts a CMS benefits response into a list of BenefitsEntity rows, one per page-result item,
 * copying module name, name, title, description, level and the four icon fields.
 */
package app.aem.mapping;

import com.brisadex.repositories.network.aem.dto.BenefitsIconResponse;
import com.brisadex.repositories.network.aem.dto.BenefitsPageResultItemResponse;
import com.brisadex.repositories.network.aem.dto.BenefitsPageResultResponse;
import com.brisadex.repositories.network.aem.dto.BenefitsResponse;
import com.brisadex.repositories.repository.loyalty3.models.BenefitsEntity;
import com.brisadex.repositories.repository.loyalty3.models.BenefitsIconEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BenefitsMapper {

    public static final List<BenefitsEntity> toBenefitsEntities(BenefitsResponse response) {
        final BenefitsPageResultResponse pageResult = response != null ? response.getPageResult() : null;
        final List<BenefitsPageResultItemResponse> items = pageResult != null ? pageResult.getItems() : null;
        // A null response, page result or item list yields null rather than an empty list, while
        // an empty item list yields an empty list.
        if (items != null) {
            final List<BenefitsEntity> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (BenefitsPageResultItemResponse item : items) {
                // A missing icon still produces a BenefitsIconEntity with all four of its fields
                // null; a null element in the items list would throw NullPointerException on
                // getModuleName.
                BenefitsIconResponse icon;
                // A null id lets the database assign it.
                entities.add(new BenefitsEntity(null, item.getModuleName(), new BenefitsIconEntity((icon = item.getIcon()) != null ? icon.getIconUrl() : null, (icon = item.getIcon()) != null ? icon.getLurl() : null, (icon = item.getIcon()) != null ? icon.getAltText() : null, (icon = item.getIcon()) != null ? icon.getSmallAltText() : null), item.getName(), item.getTitle(), item.getDescription(), item.getLevel()));
            }
            return entities;
        }
        return null;
    }
}
