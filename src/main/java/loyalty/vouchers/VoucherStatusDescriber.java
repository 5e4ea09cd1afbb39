/*
 * Picks the body text shown for a reward token by its state, choosing the token's description,
 * reward description or claimed description. For a claimed voucher it also fills the expiry date
 * into the claimed text. A null token or a null state yields null.
 */
package loyalty.vouchers;

import app.content.RewardState;
import app.content.TokenCollection;

import java.util.Date;

import kotlin.text.StringsKt;

import loyalty.redemption.RedemptionExpiry;

public final class VoucherStatusDescriber {
    public String describe(TokenCollection token) {
        RewardState state = token != null ? token.getTokenState() : null;
        if (state == null) {
            return null;
        }
        switch (state) {
            case COMING_SOON:
                return token.getDescription();
            case LOCKED_DEFAULT:
            case LOCKED_STORE_CHECKINS:
            case LOCKED_STORE_CHECKINS_WAITING:
                return token.getDescription();
            case UNLOCKED_UNREVEALED_DEFAULT:
            case UNLOCKED_UNREVEALED_STORE_CHECKINS:
            case UNLOCKED_REVEALED:
                return token.getRewardDescription();
            // Expiry is derived from the redemption date, formatted, and substituted for every {0}
            // in the claimed description. For example, "Use by {0}" becomes "Use by " plus the
            // date, or just "Use by " when there is no redemption date or the formatter returns
            // null.
            case CLAIMED_VOUCHER: {
                Date redemptionDate = token.getRedemptionDate();
                Date expiry = redemptionDate != null ? new RedemptionExpiry().expiryDate(redemptionDate) : null;
                String expiryText = "";
                if (expiry != null) {
                    String exp = new app.format.DateFormatter().format(expiry);
                    if (exp != null) {
                        expiryText = exp;
                    }
                }
                String description = token.getClaimedDescription();
                return description != null ? description.replace("{0}", expiryText) : null;
            }
            case CLAIMED_RAFFLE:
            case CLAIMED_NONE:
            case EXPIRED_CLAIMED:
                return token.getClaimedDescription();
            case EXPIRED_UNLOCKED:
                return token.getRewardDescription();
        }
        return null;
    }
}
