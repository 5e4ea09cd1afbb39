/*
 * Thirteen named reward states; since ordinal values follow declaration order, reordering them
 * changes any stored or compared ordinal.
 */
package app.content;

public enum RewardState {
    COMING_SOON,
    LOCKED_DEFAULT,
    LOCKED_STORE_CHECKINS,
    LOCKED_STORE_CHECKINS_WAITING,
    UNLOCKED_UNREVEALED_DEFAULT,
    UNLOCKED_UNREVEALED_STORE_CHECKINS,
    UNLOCKED_REVEALED,
    EXPIRED_CLAIMED,
    EXPIRED_UNLOCKED,
    CLAIMED_VOUCHER,
    CLAIMED_RAFFLE,
    CLAIMED_NONE,
    UNDEFINED,
}
