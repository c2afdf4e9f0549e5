package app.carousel

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Decodes the large icon on a background thread.
 */
internal class LargeIconLoader(
    private val target: MediaControlViewHolder,
    private val imageView: ImageTarget
) {
    /**
     * Loads the large icon and updates the UI, unless [scope] is no longer active.
     */
    suspend fun load(scope: CoroutineScope) {
        // Read before switching to the IO dispatcher; only the decode itself runs off the calling
        // thread.
        val playerActions = target.playerActions

        val fallback = withContext(Dispatchers.IO) {
            LargeIconFetcher(playerActions).load()
        }

        // The scope may be cancelled while the decode is running. Returning here keeps a stale
        // result from overwriting the view's state.
        if (!scope.isActive) return

        // The fallback is stored even when artwork is present, so later redraws can use it without
        // decoding again.
        target.fallbackArt = fallback
        target.shouldLoadIcon = false
        target.artLoadJob = null

        // Explicit artwork wins over the large icon; the default art is the last resort.
        val displayArt = target.artwork ?: fallback ?: target.getDefaultArt()
        imageView.setArtwork(displayArt, true)
    }

    /**
     * Extracts the large icon from a player action.
     */
    private class LargeIconFetcher(private val playerActions: PlayerActions) {
        /**
         * Loads the large icon as a drawable, or null when not available.
         */
        @Suppress("NewApi")
        fun load(): Drawable? {
            // Gated by a device flag, which is why the NewApi lint warning is suppressed.
            if (!SdkVersions.atLeastM) return null

            val largeIcon = playerActions.notification.getLargeIcon() ?: return null
            return largeIcon.loadDrawable(playerActions.context)
        }
    }
}
