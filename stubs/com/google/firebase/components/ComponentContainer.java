// Stand-in for the Firebase component container; there is no Firebase here.
package com.google.firebase.components;

import java.util.Set;

import javax.inject.Provider;

public interface ComponentContainer {
    Object getProvided(Class cls);

    Set getSetInstance(Class cls);

    Provider findProvider(Class cls);

    Provider getSetProvider(Class cls);
}
