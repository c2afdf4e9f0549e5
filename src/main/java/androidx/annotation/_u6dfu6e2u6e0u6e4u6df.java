// Stand-in for hidden-string machinery: guard (fixed value).
package androidx.annotation;

public final class _u6dfu6e2u6e0u6e4u6df {
    /**
     * Returns 0 on every call.
     */
    public static int _۟ۧ۟ۦۨ() {
        return 0;
    }
}
