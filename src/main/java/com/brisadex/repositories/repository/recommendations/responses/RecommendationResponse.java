/*
 * Pairs a list of RecommendationProductResponse entries with the recoUUID string that comes with
 * them.
 */
package com.brisadex.repositories.repository.recommendations.responses;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class RecommendationResponse {
    private final String recoUUID;
    private final List<RecommendationProductResponse> recs;

    /**
     * Neither value is null-checked, so both recs and recoUUID may be null.
     */
    public RecommendationResponse(List<RecommendationProductResponse> recs, String recoUUID) {
        this.recs = recs;
        this.recoUUID = recoUUID;
    }

    public final String getRecoUUID() {
        return this.recoUUID;
    }

    public final List<RecommendationProductResponse> getRecs() {
        return this.recs;
    }
}
