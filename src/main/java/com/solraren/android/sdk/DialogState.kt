/*
 * Immutable description of a dialog's texts, progress indicator and two buttons, each defaulting
 * to null.
 */
package com.solraren.android.sdk

data class DialogState(
    val titleText: ExplanationState? = null,
    val summaryText: ExplanationState? = null,
    val progressType: ProgressIndicator? = null,
    val primaryButton: DialogMetaData? = null,
    val secondaryButton: DialogMetaData? = null,
)
