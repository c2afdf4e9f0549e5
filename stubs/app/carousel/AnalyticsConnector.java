// Stand-in for the analytics library's connector: it only hands out the logger it was given.
package app.carousel;

public final class AnalyticsConnector {
    public final Object analytics;

    public AnalyticsConnector(AnalyticsLogger analytics) {
        this.analytics = analytics;
    }
}
