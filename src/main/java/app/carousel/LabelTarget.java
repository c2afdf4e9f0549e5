package app.carousel;

/**
 * Takes a display label and a separate sort label; getFlags is read alongside them.
 */
public interface LabelTarget {
    int getFlags();

    void setLabel(String label);

    void setSortLabel(String sortLabel);
}
