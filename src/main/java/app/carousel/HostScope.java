package app.carousel;

import android.content.Context;
import android.view.ViewConfiguration;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class HostScope implements CoroutineScope {
    public final Context context;
    public final SessionHolder sessionHolder;
    public final float flingDistance;
    public final AtomicReference<BaseSwipeItem> defaultParent = new AtomicReference<>();
    /**
     * MainScope runs launched coroutines on the main thread under a SupervisorJob.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public HostScope(Context context) {
        this.context = context;
        this.sessionHolder = new SessionHolder(context);
        // Negative, and five times the minimum fling velocity: 50 px/s gives -250.
        this.flingDistance = -((float) ViewConfiguration.get(context).getScaledMinimumFlingVelocity()) * 5.0f;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public static final class SessionHolder {
        private final MutableLiveData<Object> data = new MutableLiveData<>();
        private final ArtworkSize artworkSize;

        public SessionHolder(Context context) {
            // 64 dp in pixels; at density 2.0 the artwork is 128 by 128.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            artworkSize = new ArtworkSize(size, size);
        }

        public MutableLiveData<Object> getData() {
            return data;
        }

        public ArtworkSize getArtworkSize() {
            return artworkSize;
        }
    }
}
