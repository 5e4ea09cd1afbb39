/*
 * Carries a full product record: identity and descriptions, brand, pricing in several forms,
 * inventory, images, master data, variation data, recommendations and many custom c_ fields. Every
 * field is a reference type, so any value may be null. The getters return the stored arrays and
 * map directly, so a caller that edits them edits this object. Nothing here cross-checks fields,
 * for example price against prices or inventory against inventories.
 */
package com.brisadex.repositories.repository.shop.product;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public final class ProductResponse {
    /**
     * _type is a plain string, separate from the structured type field below. The accessors keep
     * the underscore as get_type and set_type.
     */
    private String _type;
    private String brand;
    /**
     * c_careInstructions, c_materialCodes and c_specialFlags are string arrays that may be null or
     * empty; check both before indexing.
     */
    private String[] c_careInstructions;
    /**
     * c_compareContent and c_netContent are boxed Integers kept alongside the c_compareUnit
     * string. This class computes nothing from them, and unboxing a null value throws.
     */
    private Integer c_compareContent;
    private String c_compareUnit;
    private String c_genderID;
    private String c_hbClass;
    private String[] c_materialCodes;
    private String c_modelFitInfo;
    private String c_modelName;
    private String c_mpg;
    private Integer c_netContent;
    /**
     * Nullable flag: unboxing a null Boolean in a condition throws NullPointerException, so
     * compare with Boolean.TRUE when absence should mean false.
     */
    private Boolean c_privateSaleDiscounted;
    private String c_retailStoresAvailability;
    private String[] c_specialFlags;
    private String c_styleNumber;
    /**
     * Currency as a plain string, stored without validation; this class does not tie it to price
     * or prices.
     */
    private String currency;
    private String id;
    private ImageGroup[] image_groups;
    /**
     * An array of inventories and a single inventory are kept as independent fields; either may be
     * set without the other.
     */
    private Inventory[] inventories;
    private Inventory inventory;
    private String long_description;
    /**
     * Master carries its own id, link, price and orderable flag, and nothing here keeps them in
     * step with this product's own values.
     */
    private Master master;
    /**
     * min_order_quantity and step_quantity are boxed Integers with no range check, so a caller
     * building allowed quantities must handle null, zero and negative values itself.
     */
    private Integer min_order_quantity;
    private String name;
    /**
     * price and price_per_unit are nullable Doubles, separate from the prices map. Floating-point
     * rounding can show up in totals.
     */
    private Double price;
    private Double price_per_unit;
    /**
     * Map from a string key to a price. It is returned as stored, so changes through getPrices
     * alter this product.
     */
    private Map<String, Double> prices;
    private String primary_category_id;
    /**
     * Array of recommended items, each with an id and a link.
     */
    private RecommendationResponse[] recommendations;
    private String short_description;
    private Integer step_quantity;
    /**
     * Structured type holding the variant and variation_group flags, distinct from the _type
     * string.
     */
    private Type type;
    /**
     * variants, variation_attributes and variation_groups are independent arrays. Nothing here
     * keeps them consistent with each other or with master.
     */
    private Variants[] variants;
    private VariationAttribute[] variation_attributes;
    private VariationGroup[] variation_groups;

    public final String getBrand() {
        return this.brand;
    }

    public final String[] getC_careInstructions() {
        return this.c_careInstructions;
    }

    public final Integer getC_compareContent() {
        return this.c_compareContent;
    }

    public final String getC_compareUnit() {
        return this.c_compareUnit;
    }

    public final String getC_genderID() {
        return this.c_genderID;
    }

    public final String getC_hbClass() {
        return this.c_hbClass;
    }

    public final String[] getC_materialCodes() {
        return this.c_materialCodes;
    }

    public final String getC_modelFitInfo() {
        return this.c_modelFitInfo;
    }

    public final String getC_modelName() {
        return this.c_modelName;
    }

    public final String getC_mpg() {
        return this.c_mpg;
    }

    public final Integer getC_netContent() {
        return this.c_netContent;
    }

    public final Boolean getC_privateSaleDiscounted() {
        return this.c_privateSaleDiscounted;
    }

    public final String getC_retailStoresAvailability() {
        return this.c_retailStoresAvailability;
    }

    public final String[] getC_specialFlags() {
        return this.c_specialFlags;
    }

    public final String getC_styleNumber() {
        return this.c_styleNumber;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getId() {
        return this.id;
    }

    public final ImageGroup[] getImage_groups() {
        return this.image_groups;
    }

    public final Inventory[] getInventories() {
        return this.inventories;
    }

    public final Inventory getInventory() {
        return this.inventory;
    }

    public final String getLong_description() {
        return this.long_description;
    }

    public final Master getMaster() {
        return this.master;
    }

    public final Integer getMin_order_quantity() {
        return this.min_order_quantity;
    }

    public final String getName() {
        return this.name;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Double getPrice_per_unit() {
        return this.price_per_unit;
    }

    public final Map<String, Double> getPrices() {
        return this.prices;
    }

    public final String getPrimary_category_id() {
        return this.primary_category_id;
    }

    public final RecommendationResponse[] getRecommendations() {
        return this.recommendations;
    }

    public final String getShort_description() {
        return this.short_description;
    }

    public final Integer getStep_quantity() {
        return this.step_quantity;
    }

    public final Type getType() {
        return this.type;
    }

    public final Variants[] getVariants() {
        return this.variants;
    }

    public final VariationAttribute[] getVariation_attributes() {
        return this.variation_attributes;
    }

    public final VariationGroup[] getVariation_groups() {
        return this.variation_groups;
    }

    /**
     * Returns the _type string, while getType returns the Type object; the two are easy to
     * confuse.
     */
    public final String get_type() {
        return this._type;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setC_careInstructions(String[] c_careInstructions) {
        this.c_careInstructions = c_careInstructions;
    }

    public final void setC_compareContent(Integer c_compareContent) {
        this.c_compareContent = c_compareContent;
    }

    public final void setC_compareUnit(String c_compareUnit) {
        this.c_compareUnit = c_compareUnit;
    }

    public final void setC_genderID(String c_genderID) {
        this.c_genderID = c_genderID;
    }

    public final void setC_hbClass(String c_hbClass) {
        this.c_hbClass = c_hbClass;
    }

    public final void setC_materialCodes(String[] c_materialCodes) {
        this.c_materialCodes = c_materialCodes;
    }

    public final void setC_modelFitInfo(String c_modelFitInfo) {
        this.c_modelFitInfo = c_modelFitInfo;
    }

    public final void setC_modelName(String c_modelName) {
        this.c_modelName = c_modelName;
    }

    public final void setC_mpg(String c_mpg) {
        this.c_mpg = c_mpg;
    }

    public final void setC_netContent(Integer c_netContent) {
        this.c_netContent = c_netContent;
    }

    public final void setC_privateSaleDiscounted(Boolean c_privateSaleDiscounted) {
        this.c_privateSaleDiscounted = c_privateSaleDiscounted;
    }

    public final void setC_retailStoresAvailability(String c_retailStoresAvailability) {
        this.c_retailStoresAvailability = c_retailStoresAvailability;
    }

    public final void setC_specialFlags(String[] c_specialFlags) {
        this.c_specialFlags = c_specialFlags;
    }

    public final void setC_styleNumber(String c_styleNumber) {
        this.c_styleNumber = c_styleNumber;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage_groups(ImageGroup[] image_groups) {
        this.image_groups = image_groups;
    }

    public final void setInventories(Inventory[] inventories) {
        this.inventories = inventories;
    }

    public final void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    public final void setLong_description(String long_description) {
        this.long_description = long_description;
    }

    public final void setMaster(Master master) {
        this.master = master;
    }

    public final void setMin_order_quantity(Integer min_order_quantity) {
        this.min_order_quantity = min_order_quantity;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setPrice_per_unit(Double price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public final void setPrices(Map<String, Double> prices) {
        this.prices = prices;
    }

    public final void setPrimary_category_id(String primary_category_id) {
        this.primary_category_id = primary_category_id;
    }

    public final void setRecommendations(RecommendationResponse[] recommendations) {
        this.recommendations = recommendations;
    }

    public final void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public final void setStep_quantity(Integer step_quantity) {
        this.step_quantity = step_quantity;
    }

    public final void setType(Type type) {
        this.type = type;
    }

    public final void setVariants(Variants[] variants) {
        this.variants = variants;
    }

    public final void setVariation_attributes(VariationAttribute[] variation_attributes) {
        this.variation_attributes = variation_attributes;
    }

    public final void setVariation_groups(VariationGroup[] variation_groups) {
        this.variation_groups = variation_groups;
    }

    public final void set_type(String _type) {
        this._type = _type;
    }
}
