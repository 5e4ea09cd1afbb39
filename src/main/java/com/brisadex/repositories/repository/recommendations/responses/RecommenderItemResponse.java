/*
 * Immutable holder for one recommender's description, recommenderType and name strings, which
 * toRecommender in RecommendersResponseKt reads back.
 */
package com.brisadex.repositories.repository.recommendations.responses;

import androidx.annotation.Keep;

@Keep
public final class RecommenderItemResponse {
    private final String description;
    private final String name;
    private final String recommenderType;

    /**
     * No argument is null-checked. toRecommender drops any item where one of the three strings is
     * null.
     */
    public RecommenderItemResponse(String description, String recommenderType, String name) {
        this.description = description;
        this.recommenderType = recommenderType;
        this.name = name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRecommenderType() {
        return this.recommenderType;
    }
}
