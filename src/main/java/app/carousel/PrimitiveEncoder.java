package app.carousel;

import java.util.Set;

import javax.inject.Provider;

public interface PrimitiveEncoder {
    Object getProvided(Class cls);

    Set getSetInstance(Class cls);

    Provider findProvider(Class cls);

    Provider getSetProvider(Class cls);
}
