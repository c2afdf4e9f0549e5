// Stand-in for hidden-string machinery: marker (fixed value).
package androidx.core.app;

public final class _u6dfu6e6u6dfu6e6u6e5 {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    public static Object _۟ۥۥۣۡ() {
        return null;
    }
}
