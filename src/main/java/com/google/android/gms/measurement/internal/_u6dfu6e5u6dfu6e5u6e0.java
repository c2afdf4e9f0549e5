// Stand-in for hidden-string machinery: guarded append.
package com.google.android.gms.measurement.internal;

public final class _u6dfu6e5u6dfu6e5u6e0 {
    public static void _ۣ۟ۥۡ۠(StringBuilder builder, String text) {
        // A null builder is skipped silently. Otherwise the text is appended.
        if (builder != null) builder.append(text);
    }
}
