package app.carousel

/**
 * Keys of PromptQueue.cards; the cards' order there follows insertion, not this declaration order.
 */
enum class PromptType {
    MEDIA_SECTION_PERMISSION_PROMPT,
    WELLBEING_PHONE_OVERUSE_SURVEY,
    CHANNEL_VERSION,
}
