// Stand-in for hidden-string machinery: guard (fixed value).
package com.google.android.play.core.tasks;

public final class _u6dfu6e5u6e7u6dfu6e4 {
    /**
     * Always returns 0.
     */
    public static int _۟ۧۥۣ۠() {
        return 0;
    }
}
