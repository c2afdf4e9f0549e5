// Stand-in for hidden-string machinery: guard (fixed value).
package androidx.savedstate;

public final class _u6dfu6e8u6e8u6e7 {
    /**
     * Returns 0 on every call.
     */
    public static int _ۤۧۡۥ() {
        return 0;
    }
}
