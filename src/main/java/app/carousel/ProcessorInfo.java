package app.carousel;

public final class ProcessorInfo {
    public static final ProcessorInfo INSTANCE = new ProcessorInfo();

    public ProcessorInfo get() {
        return this;
    }

    public long cpuCount() {
        // Read on every call, because the count can change while the process runs.
        return Runtime.getRuntime().availableProcessors();
    }
}
