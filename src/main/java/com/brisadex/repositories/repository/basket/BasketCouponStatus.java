package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public enum BasketCouponStatus {
    /**
     * Each status string is the exact text fromStatus compares against; editing one changes which
     * input maps to that constant.
     */
    APPLIED("applied"),
    NOT_APPLICABLE("no_applicable_promotion"),
    REDEEMED("coupon_code_already_redeemed"),
    /**
     * "-" reaches UNKNOWN by a real match, with the same result as the no-match fallback.
     */
    UNKNOWN("-");
    
    public static final Lookup Companion = new Lookup(null);
    private final String status;

    public static final class Lookup {
        private Lookup() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; Companion passes null.
         */
        public Lookup(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to UNKNOWN when no constant carries the given status
        public final BasketCouponStatus fromStatus(String status) {
            BasketCouponStatus match;
            BasketCouponStatus[] values = BasketCouponStatus.values();
            int length = values.length;
            int i = 0;
            // Scans in declaration order and stops at the first constant Intrinsics.areEqual accepts; after the
            // last one, match is reset to null.
            while (true) {
                if (i >= length) {
                    match = null;
                    break;
                }
                match = values[i];
                if (Intrinsics.areEqual(match.getStatus(), status)) {
                    break;
                }
                i++;
            }
            BasketCouponStatus basketCouponStatus = match;
            return basketCouponStatus == null ? BasketCouponStatus.UNKNOWN : basketCouponStatus;
        }
    }

    private BasketCouponStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }
}
