// Stand-in for hidden-string machinery: guard (fixed value).
package androidx.appcompat.widget;

public final class _u6e1u6e6u6e6u6e5 {
    /**
     * Returns 0 on every call.
     */
    public static int _ۤۡ() {
        return 0;
    }
}
