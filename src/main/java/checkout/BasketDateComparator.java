package checkout;

import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO;

import comparison.DoubleUtils;

import java.util.Comparator;

/**
 * Orders baskets by getCreation_date. The rule, including for missing dates, is
 * DoubleUtils.compareValues.
 */
public final class BasketDateComparator implements Comparator<BasketDraleLorDTO> {
    @Override
    public int compare(BasketDraleLorDTO dequeue, BasketDraleLorDTO basketDraleLorDTO2) {
        return DoubleUtils.compareValues(dequeue.getCreation_date(), basketDraleLorDTO2.getCreation_date());
    }
}
