// Stand-in for hidden-string machinery: marker (fixed value).
package androidx.activity;

public final class _u6e2u6e8u6dfu6e0 {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    public static Object _۟۠ۢۧۤ() {
        return null;
    }
}
