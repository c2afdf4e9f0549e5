/*
 * Supplies the processor count from ProcessorInfo, narrowed to int and boxed as an Integer.
 */
package app.carousel;

import java.util.function.Supplier;

public final class CpuCountSupplier implements Supplier {
    public static final Supplier INSTANCE = new CpuCountSupplier();

    @Override
    public final Object get() {
        return Integer.valueOf((int) ProcessorInfo.INSTANCE.get().cpuCount());
    }
}
