package app.carousel

import java.util.concurrent.CopyOnWriteArrayList

class PromptQueue(private val params: PromptCard.Params) {
    val cards = LinkedHashMap<PromptType, PromptCard>()
    val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun refresh(type: PromptType, resolver: ItemResolver) {
        // The map is edited under its own lock, and listeners run after it is released.
        synchronized(cards) {
            // An unresolvable type drops its card. Replacing a card keeps its place, because
            // LinkedHashMap keeps first-insertion order.
            if (resolver.isResolvable(type)) cards[type] = resolver.createPrompt(type, params) else cards.remove(type)
        }
        listeners.forEach { it() }
    }
}
