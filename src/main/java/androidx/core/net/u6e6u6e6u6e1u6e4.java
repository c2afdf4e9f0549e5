// Stand-in for hidden-string machinery: marker (fixed value).
package androidx.core.net;

public final class u6e6u6e6u6e1u6e4 {
    /**
     * Returns null on every call, so callers must handle a null result.
     */
    public static Object _ۣۦۣۡ() {
        return null;
    }
}
