// Stand-in for the in-app review service's binder constants.
package app.carousel;

public final class ReviewServiceBinder {
    public static int code;
}
