// Stand-in for a remote (phenotype) measurement flag: always reads its default value.
package app.carousel;

public final class FlagValue<T> {
    public final String name;
    public final T defaultValue;

    public FlagValue(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }
}
