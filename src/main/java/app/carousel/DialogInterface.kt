package app.carousel

/**
 * Constants are declared in this order, so their ordinals are 0, 1 and 2.
 */
enum class DialogInterface { POSITIVE, NEGATIVE, NEUTRAL }
