/*
 * Mutable model of one entry in a product list: two ids, an optional embedded ProductResponse, a
 * public flag, a quantity and a type string. Construction either takes all six values directly or
 * goes through the mask constructor, which swaps in defaults for chosen arguments. The no-argument
 * constructor routes through that mask path.
 */
package com.brisadex.repositories.repository.productlist;

import androidx.annotation.Keep;

import com.brisadex.repositories.repository.shop.product.ProductResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ProductListItemNetworkModel {
    private String id;
    private String product_id;
    private ProductResponse product;
    private Boolean public_;
    private Integer quantity;
    private String type;

    public ProductListItemNetworkModel() {
        // 63 is 0b111111, which sets the bit for all six arguments. The result therefore has a
        // null id, product_id and product, public_ set to FALSE, quantity 1 and type "product".
        this((String) null, (String) null, (Boolean) null, (Integer) null, (String) null, (ProductResponse) null, 63, (DefaultConstructorMarker) null);
    }

    public ProductListItemNetworkModel(String id, String product_id, Boolean public_, Integer quantity, String type, ProductResponse product) {
        this.id = id;
        this.product_id = product_id;
        this.public_ = public_;
        this.quantity = quantity;
        this.type = type;
        this.product = product;
    }

    // Each set bit in defaultMask replaces the matching argument with its default value
    public ProductListItemNetworkModel(String id, String product_id, Boolean public_, Integer quantity, String type, ProductResponse product, int defaultMask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 id, 2 product_id, 4 public_, 8 quantity, 16 type, 32
        // product. For example, a mask of 24 (8 + 16) keeps the given id, product_id, public_ and
        // product but forces quantity to 1 and type to "product". The marker argument is never
        // read.
        this((defaultMask & 1) != 0 ? null : id, (defaultMask & 2) != 0 ? null : product_id, (defaultMask & 4) != 0 ? Boolean.FALSE : public_, (defaultMask & 8) != 0 ? Integer.valueOf(1) : quantity, (defaultMask & 16) != 0 ? "product" : type, (defaultMask & 32) != 0 ? null : product);
    }

    public final String getId() {
        return this.id;
    }

    public final ProductResponse getProduct() {
        return this.product;
    }

    public final String getProduct_id() {
        return this.product_id;
    }

    public final Boolean getPublic() {
        return this.public_;
    }

    public final Integer getQuantity() {
        return this.quantity;
    }

    public final String getType() {
        return this.type;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setProduct(ProductResponse product) {
        this.product = product;
    }

    public final void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public final void setPublic(Boolean public_) {
        this.public_ = public_;
    }

    public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
