/*
 * Contract for rows that report being checked and being enabled.
 */
package app.carousel;

public interface CheckableItem {

      boolean isChecked();

      boolean isEnabled();
}
