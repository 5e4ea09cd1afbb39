/*
 * Builds the subtitle line for a reward token from its state. It pairs a label from the property
 * token with a formatted date, or formats a check-in counter text. All three dates are formatted
 * before the state is checked. A null token or state returns null, and a dated state whose date is
 * missing also yields null rather than the label alone.
 */
package loyalty.vouchers;

import app.content.PropertyToken;
import app.content.RewardState;
import app.content.StoreCheckIns;
import app.content.TokenCollection;

import app.rewards.StringFormatter;

import java.util.Date;

public final class VoucherSubtitleFormatter {
    public String format(TokenCollection token, PropertyToken propertyToken, StoreCheckIns checkIns) {
        Date startDate = token != null ? token.getStartDate() : null;
        String startDateStr = startDate != null ? new app.format.DateFormatter().format(startDate) : null;

        Date redemptionDate = token != null ? token.getRedemptionDate() : null;
        String redemptionDateStr = redemptionDate != null ? new app.format.DateFormatter().format(redemptionDate) : null;

        Date expiresDate = token != null ? token.getRewardExpiryDate() : null;
        String expiresDateStr = expiresDate != null ? new app.format.DateFormatter().format(expiresDate) : null;

        RewardState state = token != null ? token.getTokenState() : null;
        if (state == null) {
            return null;
        }
        switch (state) {
            case COMING_SOON:
                return startDateStr != null ? (propertyToken != null ? propertyToken.getComingSoonStart() : null) + " " + startDateStr : null;
            case LOCKED_DEFAULT:
                return null;
            // The counter text from the check-in config is formatted with the token's check-in
            // count. A missing count is treated as 0.
            case LOCKED_STORE_CHECKINS: {
                String counter = checkIns != null ? checkIns.getCounter() : null;
                Integer checkInCount = token.getCheckIns();
                return new StringFormatter().format(counter, checkInCount != null ? checkInCount : 0);
            }
            // This matches the locked check-in case, except that a missing count defaults to 5
            // instead of 0.
            case LOCKED_STORE_CHECKINS_WAITING: {
                String counter = checkIns != null ? checkIns.getCounter() : null;
                Integer checkInCount = token.getCheckIns();
                return new StringFormatter().format(counter, checkInCount != null ? checkInCount : 5);
            }
            case UNLOCKED_UNREVEALED_DEFAULT:
            case UNLOCKED_UNREVEALED_STORE_CHECKINS:
                return propertyToken != null ? propertyToken.getUnlockedView() : null;
            case UNLOCKED_REVEALED:
                return propertyToken != null ? propertyToken.getUnlockedClaim() : null;
            case CLAIMED_VOUCHER:
            case CLAIMED_RAFFLE:
            case CLAIMED_NONE:
                // Claimed and expired-claimed states share one form, the claimed-on label followed
                // by the redemption date.
                return redemptionDateStr != null ? (propertyToken != null ? propertyToken.getClaimedOn() : null) + " " + redemptionDateStr : null;
            case EXPIRED_CLAIMED:
                return redemptionDateStr != null ? (propertyToken != null ? propertyToken.getClaimedOn() : null) + " " + redemptionDateStr : null;
            case EXPIRED_UNLOCKED:
                // Expired unlocked rewards reuse the claimed-on label but show the reward expiry
                // date instead of a redemption date.
                return expiresDateStr != null ? (propertyToken != null ? propertyToken.getClaimedOn() : null) + " " + expiresDateStr : null;
        }
        return null;
    }
}
