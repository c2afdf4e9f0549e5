// Stand-in for hidden-string machinery: marker (fixed value).
package androidx.emoji2.text;

public final class _u6e0u6e5u6e4 {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    public static Object _۟ۡۡ() {
        return null;
    }
}
