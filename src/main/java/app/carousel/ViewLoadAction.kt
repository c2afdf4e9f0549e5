package app.carousel

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending action that loads the given key from the store,
 * passing the key for both arguments.
 */
internal class ViewLoadAction(
    private val store: PageStore,
    private val key: String,
) {
    /**
     * Scope and view are accepted but never read; only the store and key matter.
     */
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        // The same key fills both load arguments.
        store.load(key, key)
    }
}
