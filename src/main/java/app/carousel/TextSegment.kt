package app.carousel

/**
 * A piece of text, plus whether it was ellipsized.
 */
class TextSegment(@JvmField val text: String, @JvmField val ellipsized: Boolean)
