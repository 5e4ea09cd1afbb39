package com.solraren.android.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for asynchronous SDK actions.
 */
public interface ActionCallback {

    /**
     * Called with the result of the action.
     *
     * @param result Status of the completed action
     */
    void onResult(@NotNull ActionResult result);

    /**
     * Called once the action has been completed.
     */
    void onComplete();
}
