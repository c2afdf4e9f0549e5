// Stand-in for hidden-string machinery: marker (fixed value).
package androidx.core.net;

public final class _u6e8u6e8u6e2 {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    public static Object _۟ۦۣ۟۠() {
        return null;
    }
}
