package app.carousel;

public abstract class BaseLabelItem {
    /**
     * A shared default whose label is the empty text.
     */
    public static final BaseLabelItem defaultInstance = new TextLabel("");

    public final int priority;

    public BaseLabelItem(int priority) {
        this.priority = priority;
    }

    public abstract long getStableId();

    public abstract CharSequence getLabel();
}
