// Stand-in for the remote (phenotype) measurement flag factory: no flag service here, flags keep their defaults.
package app.carousel;

public final class FlagFactory {
    public final Object source;

    public FlagFactory(Object source) {
        this.source = source;
    }

    public FlagValue<Boolean> getBoolean(String name, boolean defaultValue) {
        return new FlagValue<>(name, defaultValue);
    }
}
