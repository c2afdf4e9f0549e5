package app.carousel;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public interface KoinComponentLike extends KoinComponent {
    Companion Companion = new Companion();

    @Override
    default Koin getKoin() {
        return DefaultImpls.getKoin(this);
    }

    final class Companion {
        public Koin koinOf(Object component) {
            return GlobalContext.INSTANCE.get();
        }
    }

    final class DefaultImpls {
        public static Koin getKoin(KoinComponentLike component) {
            return Companion.koinOf(component);
        }
    }
}
