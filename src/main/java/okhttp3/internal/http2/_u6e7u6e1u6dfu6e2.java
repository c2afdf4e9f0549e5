// Stand-in for hidden-string machinery: marker (fixed value).
package okhttp3.internal.http2;

public final class _u6e7u6e1u6dfu6e2 {
    /**
     * Always returns null, so callers must handle a null result.
     */
    public static Object _ۣۨۧۨ() {
        return null;
    }
}
