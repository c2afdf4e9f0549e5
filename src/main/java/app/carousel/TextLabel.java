package app.carousel;

public final class TextLabel extends BaseLabelItem {
    public final String name;

    public TextLabel(String name) {
        super(0);
        this.name = name;
    }

    @Override
    public long getStableId() {
        // Equal names share an id; name must not be null.
        return name.hashCode();
    }

    @Override
    public CharSequence getLabel() {
        return name;
    }
}
