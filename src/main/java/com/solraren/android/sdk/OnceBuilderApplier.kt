package com.solraren.android.sdk

class OnceBuilderApplier(private val delegate: EventRecorder) :
    Transformer<UxEvent.EventBuilder, UxEvent.EventBuilder> {
    private var applied = false
    override fun apply(builder: UxEvent.EventBuilder): UxEvent.EventBuilder {
        // Every builder after the first one is handed to the recorder; the first one only if it qualifies
        val doApply = applied || EventRecorder.isTriggerEvent(builder)
        // Set before recording, so only the first builder is checked with isTriggerEvent.
        applied = true
        if (doApply && delegate.record(builder)) {
            delegate.flush()
        }
        return builder
    }
}
