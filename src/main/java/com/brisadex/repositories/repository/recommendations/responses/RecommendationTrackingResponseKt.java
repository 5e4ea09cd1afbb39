package com.brisadex.repositories.repository.recommendations.responses;

import androidx.annotation.Keep;

import com.brisadex.repositories.repository.recommendations.models.TrackingResult;

import j.z.d.k_2;

public final class RecommendationTrackingResponseKt {
    @Keep
    public static final TrackingResult toTrackingResult(RecommendationTrackingResponse recommendationTrackingResponse) {
        k_2.g(recommendationTrackingResponse, "$this$toTrackingResult");
        if (recommendationTrackingResponse.getUuid() != null) {
            return new TrackingResult(recommendationTrackingResponse.getUuid());
        }
        return null;
    }
}
