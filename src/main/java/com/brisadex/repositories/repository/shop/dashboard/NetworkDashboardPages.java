/*
 * Holds the list of dashboard pages for one set; the list is stored and returned as given and may
 * be null.
 */
package com.brisadex.repositories.repository.shop.dashboard;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class NetworkDashboardPages {
    private List<NetworkDashboardPage> pages;

    public final List<NetworkDashboardPage> getPages() {
        return this.pages;
    }

    public final void setPages(List<NetworkDashboardPage> pages) {
        this.pages = pages;
    }
}
