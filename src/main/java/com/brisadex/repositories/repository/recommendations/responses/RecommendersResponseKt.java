/*
 * Converts a RecommendersResponse into a new list of Recommender objects. The list keeps the order
 * of the source items and leaves out any item that cannot be fully built.
 */
package com.brisadex.repositories.repository.recommendations.responses;

import androidx.annotation.Keep;

import com.brisadex.repositories.repository.recommendations.models.Recommender;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RecommendersResponseKt {
    @Keep
    public static final List<Recommender> toRecommender(RecommendersResponse recommendersResponse) {
        Recommender recommender;
        Intrinsics.checkNotNullParameter(recommendersResponse, "$this$toRecommender");
        Iterable<RecommenderItemResponse> recommenders = recommendersResponse.getRecommenders();
        // A new ArrayList is returned on every call. It is empty when there are no recommenders or
        // when every item is incomplete, and it is never null.
        List<Recommender> arrayList = new ArrayList<>();
        for (RecommenderItemResponse recommenderItemResponse : recommenders) {
            // Items missing any field are skipped
            if (recommenderItemResponse.getDescription() == null || recommenderItemResponse.getName() == null || recommenderItemResponse.getRecommenderType() == null) {
                recommender = null;
            } else {
                // Recommender takes description, recommenderType and name in that order, the same
                // order as the RecommenderItemResponse constructor.
                recommender = new Recommender(recommenderItemResponse.getDescription(), recommenderItemResponse.getRecommenderType(), recommenderItemResponse.getName());
            }
            if (recommender != null) {
                arrayList.add(recommender);
            }
        }
        return arrayList;
    }
}
