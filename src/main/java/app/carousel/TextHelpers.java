/*
 * Small static helpers for building strings, messages with parser positions and error-code names.
 */
package app.carousel;

import java.util.HashMap;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

public final class TextHelpers {
  public static StringBuilder newBuilder(String str, int i, String str2) {
    return new StringBuilder().append(str).append(i).append(str2);
  }

  public static String appendIntAndChar(StringBuilder builder, int i, char c) {
    builder.append(i);
    builder.append(c);
    return builder.toString();
  }

  public static HashSet putAndCreateSet(
      HashMap hashMap, String str, ComponentRegistry.Registration registration, int i) {
    hashMap.put(str, registration);
    // The returned set is new and empty with initial capacity i. It is not tied to the map entry
    // just stored.
    return new HashSet(i);
  }

  public static String concat(String str, String str2, String str3) {
    String strstr = str + str2;
    return strstr + str3;
  }

  public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
    // The parser's current position text comes before the given suffix.
    sb.append(xmlPullParser.getPositionDescription());
    sb.append(str);
    return sb.toString();
  }

  /**
   * Code 2 gives TRANSIENT_ERROR and code 3 gives FATAL_ERROR. Any code other than 1, 2 or 3
   * yields the four-letter text null, not a null reference.
   */
  public static String errorName(int i) {
    if (i == 1) {
      return "";
    }
    if (i == 2) {
      return "TRANSIENT_ERROR";
    }
    return i == 3 ? "FATAL_ERROR" : "null";
  }
}
