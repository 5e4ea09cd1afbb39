/*
 * Declares storage for content pages and legal items: bulk deletes, single inserts, and LiveData
 * observation of legal items or of a page chosen by slot and brand.
 */
package aem;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.shop.aem.modules.AEMLegalItems;
import com.brisadex.repositories.repository.shop.aem.modules.AEMPage;

public interface AemContentRepository {

    LiveData observeLegalItems();

    void deleteAllPages();

    void insertPage(AEMPage page);

    void insertLegalItems(AEMLegalItems legalItems);

    void deleteAllLegalItems();

    LiveData observePage(String slotId, String brandId);
}
