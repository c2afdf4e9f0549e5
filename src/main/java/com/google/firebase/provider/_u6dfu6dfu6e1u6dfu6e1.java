// Stand-in for hidden-string machinery: key lookup (fixed value, no key table).
package com.google.firebase.provider;

public final class _u6dfu6dfu6e1u6dfu6e1 {
    /**
     * Returns -1 for every mark. No lookup takes place.
     */
    public static int _ۤۨ۟۠_3(Object mark) {
        return -1;
    }
}
