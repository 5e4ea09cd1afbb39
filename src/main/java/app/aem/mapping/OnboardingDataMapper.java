/*
 * Turns an onboarding CMS response into a single OnboardingDataEntity. The top level holds the
 * response's name, path and last-replicated value. Below it, a PageResultEntity holds one
 * PageResultItemEntity per page-result item, each with title, description, module name and
 * flattened copies of its background image and background video. Unlike the list mappers beside
 * it, it never returns null.
 */
package app.aem.mapping;

import com.brisadex.repositories.network.aem.dto.BackgroundImageResponse;
import com.brisadex.repositories.network.aem.dto.BackgroundVideoResponse;
import com.brisadex.repositories.network.aem.dto.OnboardingDataResponse;
import com.brisadex.repositories.network.aem.dto.PageResultItemResponse;
import com.brisadex.repositories.network.aem.dto.PageResultResponse;
import com.brisadex.repositories.repository.loyalty3.models.BackgroundImageEntity;
import com.brisadex.repositories.repository.loyalty3.models.BackgroundVideoEntity;
import com.brisadex.repositories.repository.loyalty3.models.OnboardingDataEntity;
import com.brisadex.repositories.repository.loyalty3.models.PageResultEntity;
import com.brisadex.repositories.repository.loyalty3.models.PageResultItemEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class OnboardingDataMapper {

    public static final OnboardingDataEntity toOnboardingDataEntity(OnboardingDataResponse response) {
        // Stays null when the response, its page result or its item list is null, and is then
        // wrapped as-is in the PageResultEntity.
        List<PageResultItemEntity> entities = null;
        final PageResultResponse pageResult = response != null ? response.getPageResult() : null;
        final List<PageResultItemResponse> items = pageResult != null ? pageResult.getItems() : null;
        if (items != null) {
            // collectionSizeOrDefault returns the list's own size here, so the ArrayList is sized
            // to the item count.
            entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (PageResultItemResponse item : items) {
                String title = item.getTitle();
                String description = item.getDescription();
                String moduleName = item.getModuleName();
                BackgroundImageResponse background;
                // An item with no background image still gets a BackgroundImageEntity with all
                // thirteen fields null; a present image copies module name, both alt texts and
                // every size URL from xxs up to apps extra-large.
                BackgroundImageEntity imageData = new BackgroundImageEntity((background = item.getBackgroundImage()) != null ? background.getModuleName() : null, (background = item.getBackgroundImage()) != null ? background.getAltText() : null, (background = item.getBackgroundImage()) != null ? background.getLurl() : null, (background = item.getBackgroundImage()) != null ? background.getMurl() : null, (background = item.getBackgroundImage()) != null ? background.getSurl() : null, (background = item.getBackgroundImage()) != null ? background.getUrl() : null, (background = item.getBackgroundImage()) != null ? background.getXlurl() : null, (background = item.getBackgroundImage()) != null ? background.getXxlurl() : null, (background = item.getBackgroundImage()) != null ? background.getXsurl() : null, (background = item.getBackgroundImage()) != null ? background.getXxsurl() : null, (background = item.getBackgroundImage()) != null ? background.getAppsLargeUrl() : null, (background = item.getBackgroundImage()) != null ? background.getAppsXLargeUrl() : null, (background = item.getBackgroundImage()) != null ? background.getSmallAltText() : null);
                BackgroundVideoResponse video;
                // Video follows the same pattern: a missing background video gives a
                // BackgroundVideoEntity whose ten fields are all null.
                BackgroundVideoEntity videoData = new BackgroundVideoEntity((video = item.getBackgroundVideo()) != null ? video.getModuleName() : null, (video = item.getBackgroundVideo()) != null ? video.getAutoPlay() : null, (video = item.getBackgroundVideo()) != null ? video.getLargeFallbackImageUrl() : null, (video = item.getBackgroundVideo()) != null ? video.getMuted() : null, (video = item.getBackgroundVideo()) != null ? video.getPreviewImageSet() : null, (video = item.getBackgroundVideo()) != null ? video.getSmallFallbackImageUrl() : null, (video = item.getBackgroundVideo()) != null ? video.getSmallVideoIdDynamicMedia() : null, (video = item.getBackgroundVideo()) != null ? video.getVideoIdDynamicMedia() : null, (video = item.getBackgroundVideo()) != null ? video.getTransparent() : null, (video = item.getBackgroundVideo()) != null ? video.getVertical() : null);
                // The constructor takes module name last, after the image and video data, not in
                // the order the fields were read above.
                entities.add(new PageResultItemEntity(title, description, imageData, videoData, moduleName));
            }
        }
        // A null response still yields an entity: name, path and last-replicated become null, the
        // page result wraps a null list, and the first argument is always null.
        return new OnboardingDataEntity(null, response != null ? response.getName() : null, response != null ? response.getPath() : null, response != null ? response.getLastReplicated() : null, new PageResultEntity(entities));
    }
}
