package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import j.u.m_2;
import j.z.d.k_2;

import java.io.Serializable;
import java.util.List;

/**
 * Basket adds three lists to the id kept by BasketTable. Each list starts from m_2.f() and is
 * replaced only through setters that first pass the new value to k_2.g.
 */
@Keep
public final class Basket extends BasketTable implements Serializable {
    private List<BasketProductItem> productItems = m_2.f();
    private List<BasketShipment> shipments = m_2.f();
    private List<BasketShipppingItem> shippingItems = m_2.f();

    public Basket(String basketId) {
        // Java requires super(basketId) to run first, so BasketTable receives basketId before
        // k_2.g sees it here.
        super(basketId);
        k_2.g(basketId, "basketId");
    }

    public final List<BasketProductItem> getProductItems() {
        // Returns the stored list reference, not a copy.
        return this.productItems;
    }

    public final List<BasketShipment> getShipments() {
        return this.shipments;
    }

    public final List<BasketShipppingItem> getShippingItems() {
        return this.shippingItems;
    }

    public final void setProductItems(List<BasketProductItem> productItems) {
        k_2.g(productItems, "<set-?>");
        this.productItems = productItems;
    }

    public final void setShipments(List<BasketShipment> shipments) {
        k_2.g(shipments, "<set-?>");
        this.shipments = shipments;
    }

    public final void setShippingItems(List<BasketShipppingItem> shippingItems) {
        k_2.g(shippingItems, "<set-?>");
        this.shippingItems = shippingItems;
    }
}
