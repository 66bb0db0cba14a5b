package com.intellij.util.text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for com.intellij.util.text.VersionComparatorUtil: compares versions part by part ("1.10" > "1.9");
 * numbers compare as numbers, a word part (beta, pre, rc) ranks below a number or a missing part ("1.0.beta1" < "1.0").
 */
public class VersionComparatorUtil {
  private static final Pattern PART = Pattern.compile("\\d+|[a-zA-Z]+");

  public static int compare(String v1, String v2) {
    if (v1 == null || v2 == null) return v1 == null ? (v2 == null ? 0 : -1) : 1;
    List<String> parts1 = parts(v1), parts2 = parts(v2);
    for (int i = 0; i < Math.max(parts1.size(), parts2.size()); i++) {
      String p1 = i < parts1.size() ? parts1.get(i) : null, p2 = i < parts2.size() ? parts2.get(i) : null;
      int result = comparePart(p1, p2);
      if (result != 0) return result;
    }
    return 0;
  }

  public static String max(String v1, String v2) { return compare(v1, v2) >= 0 ? v1 : v2; }

  public static String min(String v1, String v2) { return compare(v1, v2) <= 0 ? v1 : v2; }

  private static int comparePart(String p1, String p2) {
    boolean number1 = p1 != null && Character.isDigit(p1.charAt(0)), number2 = p2 != null && Character.isDigit(p2.charAt(0));
    if (p1 == null) return number2 ? -1 : 1;
    if (p2 == null) return number1 ? 1 : -1;
    if (number1 && number2) return new java.math.BigInteger(p1).compareTo(new java.math.BigInteger(p2));
    if (number1 != number2) return number1 ? 1 : -1;
    // Two word parts compare by spelling, ignoring case; the host ranks known words such as alpha,
    // beta and rc by a fixed order instead.
    return Integer.signum(p1.compareToIgnoreCase(p2));
  }

  private static List<String> parts(String version) {
    List<String> parts = new ArrayList<String>();
    Matcher matcher = PART.matcher(version);
    while (matcher.find()) parts.add(matcher.group());
    return parts;
  }
}
