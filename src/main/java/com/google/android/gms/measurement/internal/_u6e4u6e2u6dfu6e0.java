// Stand-in for hidden-string machinery: guarded append.
package com.google.android.gms.measurement.internal;

public final class _u6e4u6e2u6dfu6e0 {
    public static void _۟ۢۧۧۧ(StringBuilder builder, char c) {
        // A null builder is skipped silently. Otherwise the char is appended.
        if (builder != null) builder.append(c);
    }
}
