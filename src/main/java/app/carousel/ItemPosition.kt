package app.carousel

/**
 * As a data class, equality and hashing cover both position and page.
 */
data class ItemPosition(val position: Int, val page: Int)
