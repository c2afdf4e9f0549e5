package app.carousel

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * icon, primaryActionRes and secondaryAction default to actionDrawable, action and onItemClick,
 * which are not kept as properties.
 */
class PromptCard(
    val params: Params,
    val descriptionRes: Int = 0,
    actionDrawable: Int = 0,
    action: Int = 0,
    onItemClick: ((PromptCard, View) -> Unit)? = null,
    val text: CharSequence? = null,
    val actionText: CharSequence? = null,
    val icon: Int = actionDrawable,
    val primaryActionRes: Int = action,
    val secondaryAction: ((PromptCard, View) -> Unit)? = onItemClick,
) {
    class Params(val scope: CoroutineScope)
}
