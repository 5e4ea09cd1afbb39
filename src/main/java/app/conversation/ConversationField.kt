package app.conversation

/**
 * A single field of a conversation.
 *
 * @property field The name of this field.
 * @property type The type of this field.
 * @property userId The id of the user.
 * @property role The role of the user.
 */
data class ConversationField(
    private val field: String,
    val type: String,
    val userId: String,
    val role: String,
)
