// Stand-in for hidden-string machinery: marker (fixed value).
package kotlin.io;

public final class u6e5u6e8u6e6u6e7 {
    /**
     * Always returns null, so callers must handle a null result.
     */
    public static Object _ۣۢۧۥ() {
        return null;
    }
}
