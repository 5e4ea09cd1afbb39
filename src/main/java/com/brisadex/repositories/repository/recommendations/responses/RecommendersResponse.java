/*
 * Wraps the list of RecommenderItemResponse entries that toRecommender converts into Recommender
 * objects.
 */
package com.brisadex.repositories.repository.recommendations.responses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class RecommendersResponse {
    private final List<RecommenderItemResponse> recommenders;

    public RecommendersResponse(List<RecommenderItemResponse> recommenders) {
        // The list itself must be non-null or an exception is thrown, but its elements and their
        // fields are not checked here.
        Intrinsics.checkNotNullParameter(recommenders, "recommenders");
        this.recommenders = recommenders;
    }

    public final List<RecommenderItemResponse> getRecommenders() {
        return this.recommenders;
    }
}
