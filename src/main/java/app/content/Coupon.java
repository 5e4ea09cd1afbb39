/*
 * Coupon whose constructor accepts an id, title, description, expiry date and code but keeps none
 * of them in fields.
 */
package app.content;

import java.util.Date;

public final class Coupon {

    public Coupon(
            int id,
            String title,
            String description,
            Date validUntil,
            String code
    ) {
    }

}
