package app.loyalty2;

import androidx.lifecycle.LiveData;

import com.brisadex.repositories.repository.loyalty2.models.LamContent;
import com.brisadex.repositories.repository.loyalty2.models.LamPromotion;
import com.brisadex.repositories.repository.loyalty2.models.LamVoucherLoyalty2;

import java.util.List;

import de.renrifen.mad.core.resources.DataResource;

/**
 * The loyalty promotions (LAM) data: each method returns a LiveData for a given flag or token;
 * force reloads from the backend instead of answering from the cache. participatePromotion and
 * withdrawPromotion answer the promotion as it stands after the action.
 */
public interface LiveDataRepository {
    LiveData<DataResource<LamContent>> getLamContent(boolean force);
    LiveData<DataResource<LamPromotion>> getLamPromotion(boolean force);
    LiveData<DataResource<LamPromotion>> participatePromotion(String promotionId);
    LiveData<DataResource<LamPromotion>> withdrawPromotion(String promotionId);
    LiveData<DataResource<LamVoucherLoyalty2>> getVoucher(String voucherId);
    LiveData<DataResource<List<LamVoucherLoyalty2>>> getLamVouchers(boolean force);
}
