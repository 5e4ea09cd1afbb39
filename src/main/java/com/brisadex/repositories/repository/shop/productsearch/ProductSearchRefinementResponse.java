/*
 * Models search refinements in three levels. The outer object holds a list of Refinement entries
 * and a total. Each Refinement names an attribute with a label and a list of Values, and each
 * Values gives one option with its label, value and hit count. The nested classes are static, so a
 * reader can create them without an outer instance, and each keeps a no-arg constructor for
 * reflective creation.
 */
package com.brisadex.repositories.repository.shop.productsearch;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class ProductSearchRefinementResponse {

    private List<Refinement> refinements;
    /**
     * Total is kept as a String, so parse it before any arithmetic and handle a missing or
     * non-numeric value in the caller.
     */
    private String total;

    @Keep
    public static final class Refinement {

        private String attribute_id;
        private String label;
        /**
         * Resolves to the nested Values class declared below in this file.
         */
        private List<Values> values;

        @Keep
        public Refinement() {
        }

        public final String getAttribute_id() {
            return this.attribute_id;
        }

        public final String getLabel() {
            return this.label;
        }

        public final List<Values> getValues() {
            return this.values;
        }

        public final void setAttribute_id(String attribute_id) {
            this.attribute_id = attribute_id;
        }

        public final void setLabel(String label) {
            this.label = label;
        }

        public final void setValues(List<Values> values) {
            this.values = values;
        }
    }

    @Keep
    public static final class Values {

        /**
         * The hit count is also a String, so parse it before comparing or summing counts.
         */
        private String hit_count;
        private String label;
        private String value;

        @Keep
        public Values() {
        }

        public final String getHit_count() {
            return this.hit_count;
        }

        public final String getLabel() {
            return this.label;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setHit_count(String hit_count) {
            this.hit_count = hit_count;
        }

        public final void setLabel(String label) {
            this.label = label;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }

    @Keep
    public ProductSearchRefinementResponse() {
    }

    public final List<Refinement> getRefinements() {
        return this.refinements;
    }

    public final String getTotal() {
        return this.total;
    }

    public final void setRefinements(List<Refinement> refinements) {
        this.refinements = refinements;
    }

    public final void setTotal(String total) {
        this.total = total;
    }
}
