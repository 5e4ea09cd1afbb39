/*
 * Represents one dashboard page with a required category id, an optional title and a list of
 * items. The null checks in the main constructor and in setCategoryId throw on a null id, while
 * title and items accept null.
 */
package com.brisadex.repositories.repository.shop.dashboard;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class NetworkDashboardPage {
    /**
     * Gson reads and writes this field under the JSON key "cgid", not "categoryId".
     */
    @SerializedName("cgid")
    private String categoryId;
    private List<NetworkDashboardItem> items;
    private String title;

    public NetworkDashboardPage(String categoryId, String title, List<NetworkDashboardItem> items) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        this.categoryId = categoryId;
        this.title = title;
        this.items = items;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final List<NetworkDashboardItem> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCategoryId(String categoryId) {
        Intrinsics.checkNotNullParameter(categoryId, "<set-?>");
        this.categoryId = categoryId;
    }

    public final void setItems(List<NetworkDashboardItem> items) {
        this.items = items;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    // Bits in defaultsMask select which optional arguments fall back to null.
    public NetworkDashboardPage(String categoryId, String title, List items, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 is not tested, so categoryId always passes through and is still checked. Mask 6
        // nulls both title and items; mask 2 nulls only title and keeps items.
        this(categoryId, (defaultsMask & 2) != 0 ? null : title, (defaultsMask & 4) != 0 ? null : items);
    }
}
