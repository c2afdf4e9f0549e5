// Stand-in for hidden-string machinery: marker (fixed value).
package androidx.fragment.app.strictmode;

public final class _u6dfu6e3u6e1u6e2u6e6 {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    public static Object _۟ۡۢۡۤ() {
        return null;
    }
}
