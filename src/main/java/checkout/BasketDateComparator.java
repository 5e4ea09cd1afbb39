package checkout;

import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders baskets by getCreation_date. The rule, including for missing dates, is
 * ComparisonsKt.compareValues (a missing date sorts first).
 */
public final class BasketDateComparator implements Comparator<BasketDraleLorDTO> {
    @Override
    public int compare(BasketDraleLorDTO first, BasketDraleLorDTO second) {
        return ComparisonsKt.compareValues(first.getCreation_date(), second.getCreation_date());
    }
}
