/*
 * Simple holder for two strings, kept in the order they are passed.
 */
package app.carousel;

public class StringPair {
  public final String first;
  public final String second;

  public StringPair(String s, String t) {
    first = s;
    second = t;
  }
}
