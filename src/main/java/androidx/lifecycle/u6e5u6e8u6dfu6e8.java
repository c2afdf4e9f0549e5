// Stand-in for hidden-string machinery: marker (fixed value).
package androidx.lifecycle;

public final class u6e5u6e8u6dfu6e8 {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    public static Object _ۣۥۢ۟() {
        return null;
    }
}
