// Stand-in for hidden-string machinery: marker (fixed value).
package org.koin.core.error;

public final class _u6dfu6e2u6e3u6e2u6e3 {
    /**
     * Always returns null, so callers must handle a null result.
     */
    public static Object ۦۤۥۣ() {
        return null;
    }
}
