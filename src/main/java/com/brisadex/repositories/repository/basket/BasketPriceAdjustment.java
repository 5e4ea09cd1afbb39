/*
 * BasketPriceAdjustment records one discount on a basket: a required title and an amount fixed at
 * construction, plus an optional coupon code, two Boolean flags and a promotion id that setters
 * can change later.
 */
package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class BasketPriceAdjustment {
    private String couponCode;
    private Boolean custom;
    private final double discount;
    private Boolean manual;
    private String promotionId;
    private final String title;

    /**
     * title is checked for null before it is assigned and, like discount, is final with no setter,
     * so both keep their constructor values.
     */
    public BasketPriceAdjustment(String title, double discount, String couponCode, Boolean custom, Boolean manual, String promotionId) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.discount = discount;
        this.couponCode = couponCode;
        this.custom = custom;
        this.manual = manual;
        this.promotionId = promotionId;
    }

    public BasketPriceAdjustment(String title, double discount, String couponCode, Boolean custom, Boolean manual, String promotionId, int mask, DefaultConstructorMarker marker) {
        // Mask bits 4, 8, 16 and 32 null couponCode, custom, manual and promotionId. Bits 1 and 2
        // are not tested, so title and discount always pass through. For example, mask 12 nulls
        // only couponCode and custom. The marker is never read.
        this(title, discount, (mask & 4) != 0 ? null : couponCode, (mask & 8) != 0 ? null : custom, (mask & 16) != 0 ? null : manual, (mask & 32) != 0 ? null : promotionId);
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final Boolean getCustom() {
        return this.custom;
    }

    public final double getDiscount() {
        return this.discount;
    }

    public final Boolean getManual() {
        return this.manual;
    }

    public final String getPromotionId() {
        return this.promotionId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final void setCustom(Boolean custom) {
        this.custom = custom;
    }

    public final void setManual(Boolean manual) {
        this.manual = manual;
    }

    public final void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }
}
