// Stand-in for the Firebase analytics connector registrar: there is no analytics connector here (null).
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0$AnalyticsConnectorRegistrar(ComponentContainer container) {
        return null;
    }
}
