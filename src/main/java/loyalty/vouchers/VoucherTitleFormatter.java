/*
 * Maps a reward state to a status title taken from the property token: coming soon, locked,
 * unlocked, claimed or expired. Related states share one title, and a null state or a null
 * property token yields null.
 */
package loyalty.vouchers;

import app.content.PropertyToken;
import app.content.RewardState;

public final class VoucherTitleFormatter {
    public String formatTitle(RewardState rewardState, PropertyToken propertyToken) {
        if (rewardState == null) {
            return null;
        }
        switch (rewardState) {
            case COMING_SOON:
                return propertyToken != null ? propertyToken.getComingSoonStatus() : null;
            case LOCKED_DEFAULT:
            case LOCKED_STORE_CHECKINS:
            case LOCKED_STORE_CHECKINS_WAITING:
                return propertyToken != null ? propertyToken.getLockedStatus() : null;
            case UNLOCKED_UNREVEALED_DEFAULT:
            case UNLOCKED_UNREVEALED_STORE_CHECKINS:
                return propertyToken != null ? propertyToken.getUnlockedStatus() : null;
            // Revealed rewards use the same title as unrevealed ones. Only the subtitle differs
            // between them.
            case UNLOCKED_REVEALED:
                return propertyToken != null ? propertyToken.getUnlockedStatus() : null;
            case CLAIMED_VOUCHER:
            case CLAIMED_RAFFLE:
            case CLAIMED_NONE:
                return propertyToken != null ? propertyToken.getClaimedStatus() : null;
            // Expired-claimed rewards keep the claimed title. Only expired-unlocked rewards get
            // the expired title.
            case EXPIRED_CLAIMED:
                return propertyToken != null ? propertyToken.getClaimedStatus() : null;
            case EXPIRED_UNLOCKED:
                return propertyToken != null ? propertyToken.getExpiredStatus() : null;
        }
        return null;
    }
}
