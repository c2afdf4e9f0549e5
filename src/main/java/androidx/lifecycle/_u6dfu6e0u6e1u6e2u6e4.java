// Stand-in for hidden-string machinery: marker (fixed value).
package androidx.lifecycle;

public final class _u6dfu6e0u6e1u6e2u6e4 {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    public static Object _ۣ۟ۢۧۢ() {
        return null;
    }
}
