package com.brisadex.repositories.repository.shop;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems;
import de.renrifen.mad.core.resources.DataResource;

/**
 * Results come back as untyped LiveData, so callers observe them rather than receiving a value
 * directly.
 */
public interface AemPageRepository {

    /**
     * Method that gets all AEM pages locally and (if needed) from data source
     * */
    LiveData getAemPages();

    /**
     * Method to get AEM page locally and (if needed) from data source
     * @param pageUri: URI of the page
     * @param siteId: shop site ID
     * */
    LiveData getAEMPage(String pageUri, String siteId, boolean depth);

    /**
     * The legal texts and links (getAemPages loads them: AEMLegalItems in a DataResource).
     */
    @SuppressWarnings("unchecked")
    default LiveData<DataResource<AEMLegalItems>> getLegalItems() {
        return (LiveData<DataResource<AEMLegalItems>>) getAemPages();
    }
}
