/*
 * Describes one product hit from a search. It covers identity and naming, brand, price data,
 * images in three shapes and category fields. Its variation data reuses the product package's
 * Variants, VariationAttribute, VariationGroup, Master and ImageGroup types. Most fields bind by
 * their exact names, underscores and c_ prefixes included; only tmpImage is remapped, from the key
 * image. Every field is nullable, and each getter hands back the stored reference, so the arrays,
 * lists and prices map are shared with the caller.
 */
package com.brisadex.repositories.repository.shop.productsearch;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.brisadex.repositories.repository.shop.product.ImageGroup;
import com.brisadex.repositories.repository.shop.product.Master;
import com.brisadex.repositories.repository.shop.product.Variants;
import com.brisadex.repositories.repository.shop.product.VariationAttribute;
import com.brisadex.repositories.repository.shop.product.VariationGroup;

import java.util.List;
import java.util.Map;

@Keep
public final class SearchProductResponse {

    private String brand;
    /**
     * This and the other boxed Double fields stay null when the payload leaves them out, so check
     * them before unboxing into double.
     */
    private Double c_compareContent;
    private String c_compareUnit;
    private Double c_netContent;
    /**
     * A null Boolean is neither true nor false; Boolean.TRUE.equals avoids an unboxing
     * NullPointerException.
     */
    private Boolean c_privateSaleDiscounted;
    private String c_styleNumber;
    private String currency;
    private String hbClass;
    /**
     * Images arrive through three fields: image_groups as an array of ImageGroup, images as a
     * list, and tmpImage from the single image key. Nothing here reconciles them, so the reader
     * must choose which one to use.
     */
    private ImageGroup[] image_groups;
    private List<SearchProductResponseImage> images;
    private String mainProductGroup;
    private Master master;
    /**
     * A single price sits alongside the prices map keyed by string; the two are stored separately
     * and never cross-checked.
     */
    private Double price;
    private Map<String, Double> prices;
    private String primaryCategoryId;
    private String product_id;
    private String product_name;
    /**
     * Flags arrive as plain strings, and no set of allowed values is enforced.
     */
    private String[] special_flags;

    /**
     * Gson reads the JSON key image into this field, so the accessors use the name tmpImage while
     * the payload name stays image.
     */
    @SerializedName("image")
    private SearchProductResponseImage tmpImage;
    /**
     * These three arrays hold variation data typed from the product package, and each is null
     * rather than empty when its key is absent.
     */
    private Variants[] variants;
    private VariationAttribute[] variation_attributes;
    private VariationGroup[] variation_groups;

    /**
     * Kept so that reflective creation still finds a no-arg constructor after shrinking.
     */
    @Keep
    public SearchProductResponse() {
    }

    public final String getBrand() {
        return this.brand;
    }

    public final Double getC_compareContent() {
        return this.c_compareContent;
    }

    public final String getC_compareUnit() {
        return this.c_compareUnit;
    }

    public final Double getC_netContent() {
        return this.c_netContent;
    }

    public final Boolean getC_privateSaleDiscounted() {
        return this.c_privateSaleDiscounted;
    }

    public final String getC_styleNumber() {
        return this.c_styleNumber;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getHbClass() {
        return this.hbClass;
    }

    public final ImageGroup[] getImage_groups() {
        return this.image_groups;
    }

    public final List<SearchProductResponseImage> getImages() {
        return this.images;
    }

    public final String getMainProductGroup() {
        return this.mainProductGroup;
    }

    public final Master getMaster() {
        return this.master;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Map<String, Double> getPrices() {
        return this.prices;
    }

    public final String getPrimaryCategoryId() {
        return this.primaryCategoryId;
    }

    public final String getProduct_id() {
        return this.product_id;
    }

    public final String getProduct_name() {
        return this.product_name;
    }

    /**
     * Returns the array itself, so writing into it changes this object's flags.
     */
    public final String[] getSpecial_flags() {
        return this.special_flags;
    }

    public final SearchProductResponseImage getTmpImage() {
        return this.tmpImage;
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

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setC_compareContent(Double c_compareContent) {
        this.c_compareContent = c_compareContent;
    }

    public final void setC_compareUnit(String c_compareUnit) {
        this.c_compareUnit = c_compareUnit;
    }

    public final void setC_netContent(Double c_netContent) {
        this.c_netContent = c_netContent;
    }

    public final void setC_privateSaleDiscounted(Boolean c_privateSaleDiscounted) {
        this.c_privateSaleDiscounted = c_privateSaleDiscounted;
    }

    public final void setC_styleNumber(String c_styleNumber) {
        this.c_styleNumber = c_styleNumber;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setHbClass(String hbClass) {
        this.hbClass = hbClass;
    }

    public final void setImage_groups(ImageGroup[] image_groups) {
        this.image_groups = image_groups;
    }

    public final void setImages(List<SearchProductResponseImage> images) {
        this.images = images;
    }

    public final void setMainProductGroup(String mainProductGroup) {
        this.mainProductGroup = mainProductGroup;
    }

    public final void setMaster(Master master) {
        this.master = master;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setPrices(Map<String, Double> prices) {
        this.prices = prices;
    }

    public final void setPrimaryCategoryId(String primaryCategoryId) {
        this.primaryCategoryId = primaryCategoryId;
    }

    public final void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public final void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public final void setSpecial_flags(String[] special_flags) {
        this.special_flags = special_flags;
    }

    public final void setTmpImage(SearchProductResponseImage tmpImage) {
        this.tmpImage = tmpImage;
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
}
