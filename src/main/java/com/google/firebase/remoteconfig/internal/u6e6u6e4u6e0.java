// Stand-in for hidden-string machinery: decoder (returns null, decodes nothing).
package com.google.firebase.remoteconfig.internal;

public final class u6e6u6e4u6e0 {
    /**
     * Returns null for any data, offset, count and key.
     */
    public static String _۟ۢۧۧۨ(short[] data, int offset, int count, int key) {
        return null;
    }
}
