// Stand-in for hidden-string machinery: key lookup (fixed value, no key table).
package com.google.firebase.provider;

public final class KeyedIntLookup {
    /**
     * Returns -1 for every mark. No lookup takes place.
     */
    public static int lookup(String mark) {
        return -1;
    }
}
