/*
 * Basket pairs the basket id, handed to BasketTable's constructor, with three lists: product
 * items, shipments and shipping items. Each list is read through a getter and replaced whole
 * through a setter that rejects null, so the lists stay non-null for the object's whole life.
 */
package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

/**
 * Basket adds three lists to the id kept by BasketTable. Each list starts from CollectionsKt.emptyList() and is
 * replaced only through setters that first pass the new value to k_2.g.
 */
@Keep
public final class Basket extends BasketTable implements Serializable {
    /**
     * Starting from an empty list means a fresh Basket reports zero items rather than null before
     * any setter runs.
     */
    private List<BasketProductItem> productItems = CollectionsKt.emptyList();
    private List<BasketShipment> shipments = CollectionsKt.emptyList();
    private List<BasketShipppingItem> shippingItems = CollectionsKt.emptyList();

    public Basket(String basketId) {
        super(basketId);
        // The null check has to follow super(basketId), because Java requires the superclass call
        // to come first, so a null id reaches BasketTable before this line throws.
        Intrinsics.checkNotNullParameter(basketId, "basketId");
    }

    public final List<BasketProductItem> getProductItems() {
        return this.productItems;
    }

    public final List<BasketShipment> getShipments() {
        return this.shipments;
    }

    public final List<BasketShipppingItem> getShippingItems() {
        return this.shippingItems;
    }

    public final void setProductItems(List<BasketProductItem> productItems) {
        Intrinsics.checkNotNullParameter(productItems, "<set-?>");
        this.productItems = productItems;
    }

    public final void setShipments(List<BasketShipment> shipments) {
        Intrinsics.checkNotNullParameter(shipments, "<set-?>");
        this.shipments = shipments;
    }

    public final void setShippingItems(List<BasketShipppingItem> shippingItems) {
        Intrinsics.checkNotNullParameter(shippingItems, "<set-?>");
        this.shippingItems = shippingItems;
    }
}
