/*
 * Static converter that turns a RecommendationTrackingResponse into a TrackingResult built from
 * its uuid.
 */
package com.brisadex.repositories.repository.recommendations.responses;

import androidx.annotation.Keep;

import com.brisadex.repositories.repository.recommendations.models.TrackingResult;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendationTrackingResponseKt {
    @Keep
    public static final TrackingResult toTrackingResult(RecommendationTrackingResponse recommendationTrackingResponse) {
        Intrinsics.checkNotNullParameter(recommendationTrackingResponse, "$this$toTrackingResult");
        // A null uuid makes the method return null rather than a TrackingResult, so callers must
        // handle a null result.
        if (recommendationTrackingResponse.getUuid() != null) {
            return new TrackingResult(recommendationTrackingResponse.getUuid());
        }
        return null;
    }
}
