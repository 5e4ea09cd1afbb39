/*
 * Mutable model of a product list: its id, its name, creation and modification timestamps as
 * strings, a public flag, a type, and the array of ProductListItemNetworkModel entries it
 * contains. The items array is the only field guarded against null, and it is checked both on
 * construction and in its setter. The no-argument constructor goes through the mask constructor
 * with every bit set, so the defaults are filled in there.
 */
package com.brisadex.repositories.repository.productlist;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ProductListNetworkModel {
    private String creation_date;
    private ProductListItemNetworkModel[] customer_product_list_items;
    private String id;
    private String last_modified;
    private String name;
    private Boolean public_;
    private String type;

    public ProductListNetworkModel() {
        // 127 is 0b1111111, one bit for each of the seven arguments. The new list therefore gets
        // the name "ProductList", an empty items array and public_ FALSE, with null for id,
        // creation_date, last_modified and type.
        this((String) null, (String) null, (ProductListItemNetworkModel[]) null, (String) null, (String) null, (Boolean) null, (String) null, 127, (DefaultConstructorMarker) null);
    }

    public ProductListNetworkModel(String id, String name, ProductListItemNetworkModel[] customer_product_list_items, String creation_date, String last_modified, Boolean public_, String type) {
        // Throws on a null items array. The mask path avoids this by substituting a zero-length
        // array when bit 4 is set.
        Intrinsics.checkNotNullParameter(customer_product_list_items, "customer_product_list_items");
        this.id = id;
        this.name = name;
        this.customer_product_list_items = customer_product_list_items;
        this.creation_date = creation_date;
        this.last_modified = last_modified;
        this.public_ = public_;
        this.type = type;
    }

    // Each set bit in defaultMask replaces the matching argument with its default value
    public ProductListNetworkModel(String id, String name, ProductListItemNetworkModel[] customer_product_list_items, String creation_date, String last_modified, Boolean public_, String type, int defaultMask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 id, 2 name, 4 items, 8 creation_date, 16 last_modified, 32
        // public_, 64 type. For example, mask 6 (2 + 4) keeps every other argument but uses
        // "ProductList" as the name and an empty items array. The marker argument is not read.
        this((defaultMask & 1) != 0 ? null : id, (defaultMask & 2) != 0 ? "ProductList" : name, (defaultMask & 4) != 0 ? new ProductListItemNetworkModel[0] : customer_product_list_items, (defaultMask & 8) != 0 ? null : creation_date, (defaultMask & 16) != 0 ? null : last_modified, (defaultMask & 32) != 0 ? Boolean.FALSE : public_, (defaultMask & 64) != 0 ? null : type);
    }

    public final String getCreation_date() {
        return this.creation_date;
    }

    public final ProductListItemNetworkModel[] getCustomer_product_list_items() {
        return this.customer_product_list_items;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLast_modified() {
        return this.last_modified;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getPublic() {
        return this.public_;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public final void setCustomer_product_list_items(ProductListItemNetworkModel[] customer_product_list_items) {
        Intrinsics.checkNotNullParameter(customer_product_list_items, "<set-?>");
        this.customer_product_list_items = customer_product_list_items;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPublic(Boolean public_) {
        this.public_ = public_;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
