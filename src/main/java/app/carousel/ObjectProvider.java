/*
 * Singleton CoroutineScope with an empty context: it has no Job or dispatcher, so coroutines it
 * launches run on Dispatchers.Default and no parent cancels them.
 */
package app.carousel;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ObjectProvider implements CoroutineScope {
    public static final ObjectProvider INSTANCE = new ObjectProvider();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
