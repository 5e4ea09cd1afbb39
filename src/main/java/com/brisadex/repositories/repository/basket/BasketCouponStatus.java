package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import j.z.d.g_2;
import j.z.d.k_2;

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
         * The g_2 argument is ignored; Companion passes null.
         */
        public Lookup(g_2 marker) {
            this();
        }

        // Falls back to UNKNOWN when no constant carries the given status
        public final BasketCouponStatus fromStatus(String status) {
            BasketCouponStatus match;
            BasketCouponStatus[] values = BasketCouponStatus.values();
            int length = values.length;
            int i = 0;
            // Scans in declaration order and stops at the first constant k_2.c accepts; after the
            // last one, match is reset to null.
            while (true) {
                if (i >= length) {
                    match = null;
                    break;
                }
                match = values[i];
                if (k_2.c(match.getStatus(), status)) {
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
