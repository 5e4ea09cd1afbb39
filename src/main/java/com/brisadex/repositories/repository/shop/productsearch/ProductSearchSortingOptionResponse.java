/*
 * Lists the sorting options for a search as id and label pairs, plus a total string. The static
 * nested SortingOption is created without an outer instance.
 */
package com.brisadex.repositories.repository.shop.productsearch;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ProductSearchSortingOptionResponse {

    private List<SortingOption> sorting_options;
    private String total;

    @Keep
    public static final class SortingOption {

        private String id;
        private String label;

        @Keep
        public SortingOption() {
        }

        public final String getId() {
            return this.id;
        }

        public final String getLabel() {
            return this.label;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setLabel(String label) {
            this.label = label;
        }
    }

    @Keep
    public ProductSearchSortingOptionResponse() {
    }

    public final List<SortingOption> getSorting_options() {
        return this.sorting_options;
    }

    public final String getTotal() {
        return this.total;
    }

    public final void setSorting_options(List<SortingOption> sorting_options) {
        this.sorting_options = sorting_options;
    }

    public final void setTotal(String total) {
        this.total = total;
    }
}
