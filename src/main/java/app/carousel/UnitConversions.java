package app.carousel;

import android.graphics.PointF;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

public final class UnitConversions {
    public static final ValueParser pointParser = (reader, scale) -> {
        // Token kind 1 is treated as an array start, so both [x, y] and a bare x, y pair parse.
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        // Both coordinates are multiplied by scale. For example, [2, 3] at scale 1.5 gives (3.0,
        // 4.5).
        PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
        if (isArray) {
            reader.endArray();
        }
        return point;
    };

    /**
     * TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE or Long.MAX_VALUE
     * instead of wrapping.
     */
    public static long convertOverflowing(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }
}
