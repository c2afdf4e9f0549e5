/*
 * Gives a media entry its scope and session and lets it set its list position.
 */
package app.carousel;

public interface MediaItemHost {
    BottomSheet getScope();

    void setPosition(int position);

    ItemSession getSession();
}
