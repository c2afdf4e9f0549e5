// Stand-in for hidden-string machinery: guard (fixed value).
package androidx.work.impl.diagnostics;

public final class _u6dfu6e7u6e4u6dfu6e2 {
    /**
     * Returns 0 on every call.
     */
    public static int _۟ۦۡۡۥ() {
        return 0;
    }
}
