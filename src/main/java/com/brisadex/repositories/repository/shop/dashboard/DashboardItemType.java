/*
 * Turns dashboard item type strings such as "teaser" or "mainVideoTeaser" into enum constants. The
 * static Companion lookup compares each constant's type string with the input in declaration order
 * and falls back to UNKNOWN. toString gives back the same type string.
 */
package com.brisadex.repositories.repository.shop.dashboard;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public enum DashboardItemType {
    TEASER("teaser"),
    MAINTEASER("mainTeaser"),
    VIDEOTEASER("videoTeaser"),
    MAINVIDEOTEASER("mainVideoTeaser"),
    NEED_HELP("needHelp"),
    UNKNOWN("_UNKNOWN");

    public static final DashboardItemTypeLookup Companion = new DashboardItemTypeLookup(null);
    private final String type;

    public static final class DashboardItemTypeLookup {
        private DashboardItemTypeLookup() {
        }

        public DashboardItemTypeLookup(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan with null-safe equality. "mainVideoTeaser" returns MAINVIDEOTEASER on the
         * fourth comparison; "needhelp" differs in case from "needHelp", so it falls through to
         * UNKNOWN, as does null.
         */
        public final DashboardItemType findByType(String typeName) {
            DashboardItemType[] values = DashboardItemType.values();
            int i = 0;
            while (true) {
                DashboardItemType dashboardItemType = null;
                if (i < values.length) {
                    DashboardItemType candidate = values[i];
                    if (Intrinsics.areEqual(candidate.getType(), typeName)) {
                        dashboardItemType = candidate;
                    }
                    if (dashboardItemType != null) {
                        return dashboardItemType;
                    }
                    i++;
                } else {
                    if (dashboardItemType == null) {
                        dashboardItemType = DashboardItemType.UNKNOWN;
                    }
                    return dashboardItemType;
                }
            }
        }
    }

    private DashboardItemType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Returns the mixed-case wire string, e.g. "mainTeaser", not the constant name MAINTEASER.
     */
    public String toString() {
        return this.type;
    }
}
