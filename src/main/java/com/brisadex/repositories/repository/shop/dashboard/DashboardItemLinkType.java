/*
 * Turns lower-case link-type strings such as "shop" or "category" into enum constants, with
 * UNKNOWN as the fallback. Companion.findByType scans the constants in declaration order and
 * returns the first whose type string equals the input. toString returns that type string rather
 * than the constant name.
 */
package com.brisadex.repositories.repository.shop.dashboard;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public enum DashboardItemLinkType {
    SHOP("shop"),
    CATEGORY("category"),
    CONTENT("content"),
    INSTAGRAM("instagram"),
    UNKNOWN("_UNKNOWN");

    public static final DashboardItemLinkTypeLookup Companion = new DashboardItemLinkTypeLookup(null);
    private final String type;

    public static final class DashboardItemLinkTypeLookup {
        private DashboardItemLinkTypeLookup() {
        }

        public DashboardItemLinkTypeLookup(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Matching is null-safe and case-sensitive. "category" returns CATEGORY on the second
         * pass, while "Category" or null matches nothing and yields UNKNOWN.
         */
        public final DashboardItemLinkType findByType(String typeName) {
            DashboardItemLinkType[] values = DashboardItemLinkType.values();
            int i = 0;
            while (true) {
                DashboardItemLinkType dashboardItemLinkType = null;
                if (i < values.length) {
                    DashboardItemLinkType candidate = values[i];
                    if (Intrinsics.areEqual(candidate.getType(), typeName)) {
                        dashboardItemLinkType = candidate;
                    }
                    if (dashboardItemLinkType != null) {
                        return dashboardItemLinkType;
                    }
                    i++;
                } else {
                    // The candidate is reset to null at the top of every pass, so reaching this
                    // branch means no constant matched.
                    if (dashboardItemLinkType == null) {
                        dashboardItemLinkType = DashboardItemLinkType.UNKNOWN;
                    }
                    return dashboardItemLinkType;
                }
            }
        }
    }

    private DashboardItemLinkType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * valueOf expects names like SHOP, so valueOf(x.toString()) fails; use findByType to map a
     * string back.
     */
    public String toString() {
        return this.type;
    }
}
