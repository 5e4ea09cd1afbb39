// Stand-in for the evdedex messaging SDK's welcome message (no registry serves the SDK): the first
// message of a conversation with its quick-reply options.
package com.evdedex.messaging

class WelcomeMessage(val message: String) {
    enum class MessageFrequency { FIRST_TIME_CONVERSATION, EVERY_CONVERSATION }

    var messageOptions: List<MessageOption?> = emptyList()
        private set
    var numberOfItemsPerRow = 8
        private set
    var messageFrequency = MessageFrequency.FIRST_TIME_CONVERSATION
        private set

    /** The SDK accepts at most 24 options, each with a display text. */
    fun setMessageOptions(options: List<MessageOption?>) {
        require(options.size <= 24 && options.all { it != null && it.displayText.isNotEmpty() }) { "invalid message options" }
        messageOptions = options
    }

    fun setNumberOfItemsPerRow(count: Int) {
        numberOfItemsPerRow = count
    }

    fun setMessageFrequency(frequency: MessageFrequency) {
        messageFrequency = frequency
    }
}

class MessageOption(val displayText: String, val value: String)
