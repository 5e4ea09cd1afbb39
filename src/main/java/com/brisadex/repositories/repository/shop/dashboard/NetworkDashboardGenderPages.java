/*
 * Immutable pair of dashboard page sets, one male and one female, fixed in the constructor; either
 * may be null.
 */
package com.brisadex.repositories.repository.shop.dashboard;

import androidx.annotation.Keep;

@Keep
public final class NetworkDashboardGenderPages {
    private final NetworkDashboardPages female;
    private final NetworkDashboardPages male;

    /**
     * Argument order is male then female, the reverse of the field declarations; swapping them at
     * a call site still compiles.
     */
    public NetworkDashboardGenderPages(NetworkDashboardPages male, NetworkDashboardPages female) {
        this.male = male;
        this.female = female;
    }

    public final NetworkDashboardPages getFemale() {
        return this.female;
    }

    public final NetworkDashboardPages getMale() {
        return this.male;
    }
}
