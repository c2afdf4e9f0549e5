// Stand-in for hidden-string machinery: guard (fixed value).
package ninja.sesame.lib.bridge.v1;

public final class u6e5u6dfu6e0 {
    /**
     * Always returns 0, whatever the state, so callers see a constant.
     */
    public static int _۠۟ۥۨ() {
        return 0;
    }
}
