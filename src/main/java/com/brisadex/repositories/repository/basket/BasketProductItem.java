/*
 * BasketProductItem describes one product line in a basket: the basket, shipment and product it
 * belongs to, plus display data (name, brand, colour, size, image) and pricing and tax figures.
 * The three link ids are final and set once by the constructor, while itemId and every other field
 * can be replaced through setters. Only the constructor and the setters for itemId and
 * priceAdjustments reject null; every other setter stores whatever it gets.
 */
package com.brisadex.repositories.repository.basket;

import androidx.annotation.Keep;

import com.brisadex.repositories.repository.shop.product.ProductBrand;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class BasketProductItem {
    private Double adjustedTax;
    /**
     * basketId, productId and shipmentId are final and have no setters, so linking an item to
     * another basket, shipment or product means building a new object.
     */
    private final String basketId;
    private Double basePrice;
    /**
     * brand is a ProductBrand from the shop product package; it is nullable and changes only
     * through setBrand.
     */
    private ProductBrand brand;
    private String color;
    private String colorCode;
    private String colorName;
    private BasketProductItemImage image;
    private String itemId;
    private String itemText;
    private Boolean isBonusProduct;
    private String modelName;
    /**
     * The price values are boxed Doubles, so each can be null, which is distinct from 0.0 and must
     * be checked before unboxing.
     */
    private Double price;
    private List<BasketPriceAdjustment> priceAdjustments;
    private Double priceAfterItemDiscount;
    private Double priceAfterOrderDiscount;
    private final String productId;
    private String productName;
    private String productSource;
    /**
     * A primitive int, so an item whose quantity was never set reports 0, not null.
     */
    private int quantity;
    private final String shipmentId;
    private String size;
    private String sizeName;
    private String styleNumber;
    private Double tax;
    /**
     * taxBasis, taxRate and taxClassId are held apart from tax and adjustedTax, and no method here
     * derives one from another.
     */
    private Double taxBasis;
    private String taxClassId;
    private Double taxRate;

    /**
     * All four ids go through k_2.g before any field is assigned. priceAdjustments is then set
     * from CollectionsKt.emptyList() rather than left null.
     */
    public BasketProductItem(String itemId, String basketId, String shipmentId, String productId) {
        // The checks run in parameter order and all come before the assignments, so a null
        // argument throws before any field is written. With several nulls the message names the
        // first one, itemId before basketId.
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(basketId, "basketId");
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.itemId = itemId;
        this.basketId = basketId;
        this.shipmentId = shipmentId;
        this.productId = productId;
        // With an empty list in place, getPriceAdjustments never returns null, since its setter
        // also rejects null.
        this.priceAdjustments = CollectionsKt.emptyList();
    }

    public final Double getAdjustedTax() {
        return this.adjustedTax;
    }

    public final Double getBasePrice() {
        return this.basePrice;
    }

    public final String getBasketId() {
        return this.basketId;
    }

    public final ProductBrand getBrand() {
        return this.brand;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getColorCode() {
        return this.colorCode;
    }

    public final String getColorName() {
        return this.colorName;
    }

    public final BasketProductItemImage getImage() {
        return this.image;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final String getItemText() {
        return this.itemText;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final List<BasketPriceAdjustment> getPriceAdjustments() {
        return this.priceAdjustments;
    }

    public final Double getPriceAfterItemDiscount() {
        return this.priceAfterItemDiscount;
    }

    public final Double getPriceAfterOrderDiscount() {
        return this.priceAfterOrderDiscount;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getProductSource() {
        return this.productSource;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final String getShipmentId() {
        return this.shipmentId;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getSizeName() {
        return this.sizeName;
    }

    public final String getStyleNumber() {
        return this.styleNumber;
    }

    public final Double getTax() {
        return this.tax;
    }

    public final Double getTaxBasis() {
        return this.taxBasis;
    }

    public final String getTaxClassId() {
        return this.taxClassId;
    }

    public final Double getTaxRate() {
        return this.taxRate;
    }

    /**
     * The getter is isBonusProduct and the setter setBonusProduct, matching a Boolean that may be
     * null as well as true or false.
     */
    public final Boolean isBonusProduct() {
        return this.isBonusProduct;
    }

    public final void setAdjustedTax(Double adjustedTax) {
        this.adjustedTax = adjustedTax;
    }

    public final void setBasePrice(Double basePrice) {
        this.basePrice = basePrice;
    }

    public final void setBonusProduct(Boolean isBonusProduct) {
        this.isBonusProduct = isBonusProduct;
    }

    public final void setBrand(ProductBrand brand) {
        this.brand = brand;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public final void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public final void setImage(BasketProductItemImage image) {
        this.image = image;
    }

    public final void setItemId(String itemId) {
        // itemId is the only id that can change after construction, and it follows the same
        // non-null rule as the constructor.
        Intrinsics.checkNotNullParameter(itemId, "<set-?>");
        this.itemId = itemId;
    }

    public final void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public final void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setPriceAdjustments(List<BasketPriceAdjustment> priceAdjustments) {
        // To clear the adjustments, pass an empty list; passing null throws.
        Intrinsics.checkNotNullParameter(priceAdjustments, "<set-?>");
        this.priceAdjustments = priceAdjustments;
    }

    public final void setPriceAfterItemDiscount(Double priceAfterItemDiscount) {
        this.priceAfterItemDiscount = priceAfterItemDiscount;
    }

    public final void setPriceAfterOrderDiscount(Double priceAfterOrderDiscount) {
        this.priceAfterOrderDiscount = priceAfterOrderDiscount;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    public final void setQuantity(int quantity) {
        // The value is stored as given with no range check, so zero and negative values are kept
        // as they are.
        this.quantity = quantity;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public final void setStyleNumber(String styleNumber) {
        this.styleNumber = styleNumber;
    }

    public final void setTax(Double tax) {
        this.tax = tax;
    }

    public final void setTaxBasis(Double taxBasis) {
        this.taxBasis = taxBasis;
    }

    public final void setTaxClassId(String taxClassId) {
        this.taxClassId = taxClassId;
    }

    public final void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }
}
