/*
 * Depth-first walk that calls visitGroup on each group before its children and visitView on each
 * visible leaf.
 */
package com.solraren.android.sdk;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Walks a view tree, handing visible views to a visitor.
 */
public final class ViewTreeWalker {

    public interface Visitor {
        void visitGroup(@NonNull ViewGroup viewGroup);
        void visitView(@NonNull View view);
    }

    public final @NonNull Visitor visitor;

    public ViewTreeWalker(@NonNull Visitor visitor) {
        this.visitor = visitor;
    }

    public final void walk(@NonNull ViewGroup viewGroup) {
        // The group passed in is visited whatever its own visibility; only children are filtered.
        visitor.visitGroup(viewGroup);

        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            // INVISIBLE and GONE children are skipped together with their entire subtree.
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof ViewGroup) {
                walk((ViewGroup) view);
            } else {
                visitor.visitView(view);
            }
        }
    }
}
