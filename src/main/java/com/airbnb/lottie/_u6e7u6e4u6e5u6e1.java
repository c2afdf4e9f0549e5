// Stand-in for hidden-string machinery: marker (fixed value).
package com.airbnb.lottie;

public final class _u6e7u6e4u6e5u6e1 {
    /**
     * Always returns null.
     */
    public static Object _۟۟ۤۢ() {
        return null;
    }
}
