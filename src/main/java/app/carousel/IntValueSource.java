/*
 * Marks a ValueSource of Integer values and adds no members.
 */
package app.carousel;

public interface IntValueSource extends ValueSource<Integer> {
}
