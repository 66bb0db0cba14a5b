package com.intellij.openapi.util.text;

import java.util.List;
import java.util.regex.Pattern;

/** Stand-in for com.intellij.openapi.util.text.StringUtil: only what this project calls, see stubs/README.md. */
public class StringUtil {
  public static final String EMPTY = "";
  public static boolean containsChar(String value, char ch) { return value.indexOf(ch) >= 0; }
  /** Whether the text is enclosed in a pair of the same quote, single or double. */
  public static boolean isQuotedString(String s) {
    return s != null && s.length() > 1 && (s.charAt(0) == '\'' || s.charAt(0) == '"') && s.charAt(s.length() - 1) == s.charAt(0);
  }

  public static boolean startsWithIgnoreCase(String str, String prefix) { return str.regionMatches(true, 0, prefix, 0, prefix.length()); }
  public static boolean startsWith(String p0, String p1) { return p0.startsWith(p1); }
  public static boolean equals(String s1, String s2) { return s1 == null ? s2 == null : s1.equals(s2); }
  public static String toLowerCase(String s) { return s == null ? null : s.toLowerCase(java.util.Locale.ENGLISH); }
  public static String toUpperCase(String s) { return s == null ? null : s.toUpperCase(java.util.Locale.ENGLISH); }
  public static boolean endsWith(CharSequence text, CharSequence suffix) {
    return text.length() >= suffix.length() && text.subSequence(text.length() - suffix.length(), text.length()).toString().equals(suffix.toString());
  }
  public static String replace(String text, String oldS, String newS) { return text.replace(oldS, newS); }
  /**
   * Empty lines between others stay here; IntelliJ's splitByLines drops them by default.
   */
  public static String[] splitByLines(String string) { return string.split("\r?\n|\r"); }
  public static boolean isEmpty(String p0) { return p0 == null || p0.isEmpty(); }
  /**
   * Null here; IntelliJ returns a function that calls toString on its argument.
   */
  public static <R> R createToStringFunction(Class p0) { return null; }
  public static boolean isEmptyOrSpaces(String p0) { return p0 == null || p0.trim().isEmpty(); }
  /** The non-empty parts between separators. */
  public static List<String> split(String s, String separator) { return split(s, separator, true, true); }
  public static boolean isNotEmpty(String p0) { return p0 != null && !p0.isEmpty(); }
  public static boolean startsWithChar(CharSequence s, char c) { return s != null && s.length() > 0 && s.charAt(0) == c; }
  public static <R> R notNullize(Object p0, String p1) { return (R)(p0 == null ? p1 : p0); }
  public static String getShortName(String fqName) { int i = fqName.lastIndexOf('.'); return i < 0 ? fqName : fqName.substring(i + 1); }
  public static String getShortName(String fqName, char separator) { int i = fqName.lastIndexOf(separator); return i < 0 ? fqName : fqName.substring(i + 1); }
  public static String notNullize(String p0) { return p0 == null ? "" : p0; }
  public static int parseInt(String string, int defaultValue) {
    if (string == null) return defaultValue;
    try { return Integer.parseInt(string); } catch (NumberFormatException e) { return defaultValue; }
  }
  public static boolean parseBoolean(String string, boolean defaultValue) {
    return string == null ? defaultValue : Boolean.parseBoolean(string);
  }
  public static boolean equalsIgnoreCase(String s1, String s2) { return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2); }
  public static int indexOfIgnoreCase(String where, String what, int fromIndex) {
    return where.toLowerCase(java.util.Locale.ROOT).indexOf(what.toLowerCase(java.util.Locale.ROOT), fromIndex);
  }
  /** The first maxLength characters, with "..." appended when cut and appendEllipsis. */
  public static String first(String text, int maxLength, boolean appendEllipsis) {
    return text.length() > maxLength ? text.substring(0, maxLength) + (appendEllipsis ? "..." : "") : text;
  }
  /**
   * Both give null here; IntelliJ escapes or unescapes characters such as line breaks, tabs,
   * quotes and backslashes.
   */
  public static <R> R escapeStringCharacters(String p0) { return null; }
  public static <R> R unescapeStringCharacters(String p0) { return null; }
  /** Puts a text in double quotes. */
  public static final com.intellij.util.NotNullFunction<String, String> QUOTER = new com.intellij.util.NotNullFunction<String, String>() {
    public String fun(String s) { return "\"" + s + "\""; }
  };
  /** Puts a text in single quotes. */
  public static final com.intellij.util.NotNullFunction<String, String> SINGLE_QUOTER = new com.intellij.util.NotNullFunction<String, String>() {
    public String fun(String s) { return "'" + s + "'"; }
  };
  /** The text without one leading and one trailing quote (single or double), where present. */
  public static String stripQuotesAroundValue(String text) {
    if (text == null) return null;
    int start = text.length() > 0 && (text.charAt(0) == '"' || text.charAt(0) == '\'') ? 1 : 0;
    int end = text.length() > start && (text.charAt(text.length() - 1) == '"' || text.charAt(text.length() - 1) == '\'') ? text.length() - 1 : text.length();
    return text.substring(start, end);
  }
  /**
   * Null here; IntelliJ's unquoteString strips the surrounding quotes.
   */
  public static <R> R unquoteString(String p0) { return null; }
  public static String getPackageName(String fqName) { int i = fqName.lastIndexOf('.'); return i < 0 ? "" : fqName.substring(0, i); }
  /**
   * Always false here; IntelliJ checks whether the text holds any of the given characters.
   */
  public static boolean containsAnyChar(String p0, String p1) { return false; }
  /**
   * Always false here; IntelliJ checks that the text is a Java identifier.
   */
  public static boolean isJavaIdentifier(String p0) { return false; }
  public static int indexOfAny(String s, String chars) { return indexOfAny(s, chars, 0, s.length()); }
  public static int indexOfAny(String s, String chars, int start, int end) {
    for (int i = Math.max(start, 0); i < Math.min(end, s.length()); i++) {
      if (chars.indexOf(s.charAt(i)) >= 0) return i;
    }
    return -1;
  }
  public static boolean containsIgnoreCase(String where, String what) {
    return where.toLowerCase(java.util.Locale.ROOT).contains(what.toLowerCase(java.util.Locale.ROOT));
  }
  public static String trimLeading(String s) {
    int i = 0;
    while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    return s.substring(i);
  }
  public static String trimTrailing(String s) {
    int i = s.length();
    while (i > 0 && Character.isWhitespace(s.charAt(i - 1))) i--;
    return s.substring(0, i);
  }
  public static String escapeXml(String text) {
    if (text == null) return null;
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  /**
   * Always false here; IntelliJ checks whether the text holds any letter.
   */
  public static boolean containsAlphaCharacters(String p0) { return false; }
  public static String decapitalize(String s) { return s == null || s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1); }
  /**
   * Always false here; IntelliJ accepts letters, digits and other Java identifier characters.
   */
  public static boolean isJavaIdentifierPart(char p0) { return false; }
  /**
   * Always false here; IntelliJ treats space, tab and line feed as white space.
   */
  public static boolean isWhiteSpace(char p0) { return false; }
  public static String repeat(String s, int count) {
    final StringBuilder builder = new StringBuilder(s.length() * Math.max(count, 0));
    for (int i = 0; i < count; i++) builder.append(s);
    return builder.toString();
  }
  public static String repeatSymbol(char c, int count) {
    final StringBuilder builder = new StringBuilder(count);
    for (int i = 0; i < count; i++) builder.append(c);
    return builder.toString();
  }
  public static boolean endsWithChar(CharSequence s, char c) { return s != null && s.length() > 0 && s.charAt(s.length() - 1) == c; }
  /** The text without the prefix, where it starts with it. */
  public static String trimStart(String text, String prefix) { return text.startsWith(prefix) ? text.substring(prefix.length()) : text; }
  /** The text without the suffix, where it ends with it. */
  public static String trimEnd(String text, String suffix) { return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text; }
  /** The text with its first letter in upper case. */
  public static String capitalize(String s) { return s == null || s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
  /**
   * Both give null here; IntelliJ gives the English plural or singular form of a word.
   */
  public static <R> R pluralize(Object p0) { return null; }
  public static <R> R unpluralize(String p0) { return null; }
  /**
   * Null here; IntelliJ joins the package and the name with a dot, or gives the name alone when
   * the package is empty.
   */
  public static String getQualifiedName(String p0, String p1) { return null; }
  /**
   * Null here; IntelliJ capitalizes the first word or every word of the text.
   */
  public static <R> R capitalizeWords(String p0, boolean p1) { return null; }
  /** The elements (a collection or an array) as strings, joined by the separator. */
  public static String join(Object items, String separator) {
    Iterable<?> iterable = items instanceof Object[] ? java.util.Arrays.asList((Object[])items) : (Iterable<?>)items;
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (Object item : iterable) {
      if (!first) sb.append(separator);
      first = false;
      sb.append(item);
    }
    return sb.toString();
  }
  /** The parts between separators; excludeSeparator false keeps each separator at the end of its part. */
  public static List<String> split(String s, String separator, boolean excludeSeparator, boolean excludeEmptyStrings) {
    List<String> result = new java.util.ArrayList<String>();
    int pos = 0;
    while (true) {
      int idx = s.indexOf(separator, pos);
      if (idx < 0) break;
      String part = excludeSeparator ? s.substring(pos, idx) : s.substring(pos, idx + separator.length());
      if (!excludeEmptyStrings || !part.isEmpty()) result.add(part);
      pos = idx + separator.length();
    }
    String last = s.substring(pos);
    if (!excludeEmptyStrings || !last.isEmpty()) result.add(last);
    return result;
  }
  /**
   * Null here; IntelliJ escapes the characters that regular expressions treat specially.
   */
  public static <R> R escapeToRegexp(String p0) { return null; }
  /** Group 1 of every match of the pattern in the text, in order. */
  public static List<String> findMatches(String s, Pattern pattern) { return findMatches(s, pattern, 1); }
  public static List<String> findMatches(String s, Pattern pattern, int groupIndex) {
    List<String> result = new java.util.ArrayList<String>();
    java.util.regex.Matcher m = pattern.matcher(s);
    while (m.find()) {
      String group = m.group(groupIndex);
      if (group != null) result.add(group);
    }
    return result;
  }
  /** Null for null or empty text, else the text. */
  public static String nullize(String s) { return s == null || s.isEmpty() ? null : s; }
  public static int compare(String s1, String s2, boolean ignoreCase) {
    if (s1 == null || s2 == null) return s1 == null ? (s2 == null ? 0 : -1) : 1;
    return ignoreCase ? s1.compareToIgnoreCase(s2) : s1.compareTo(s2);
  }
  /**
   * Null here; IntelliJ returns the list of parts.
   */
  public static <R> R split(String p0, String p1, boolean p2) { return null; }
  /**
   * Null here; IntelliJ returns the number of line feeds as an int.
   */
  public static <R> R countNewLines(CharSequence p0) { return null; }
  public static String convertLineSeparators(String text) {
    return text.replace("\r\n", "\n").replace('\r', '\n');
  }

  /** Whether s starts with an upper case letter. */
  public static boolean isCapitalized(String s) {
    return s != null && s.length() > 0 && Character.isUpperCase(s.charAt(0));
  }
  public static <T> String join(java.util.Collection<? extends T> items, com.intellij.util.Function<? super T, String> f, String separator) { StringBuilder result = new StringBuilder(); for (T item : items) { String s = f.fun(item); if (s == null || s.isEmpty()) continue; if (result.length() > 0) result.append(separator); result.append(s); } return result.toString(); }
  public static String replace(String text, String[] from, String[] to) { StringBuilder result = new StringBuilder(); outer: for (int i = 0; i < text.length(); i++) { for (int j = 0; j < from.length; j++) { if (text.startsWith(from[j], i)) { result.append(to[j]); i += from[j].length() - 1; continue outer; } } result.append(text.charAt(i)); } return result.toString(); }
  public static boolean equals(CharSequence s1, CharSequence s2) { return s1 == null ? s2 == null : s2 != null && s1.toString().contentEquals(s2); }

  /** The string with the part in range replaced by replacement. */
  public static String replaceSubstring(String string, com.intellij.openapi.util.TextRange range, String replacement) {
    return range.replace(string, replacement);
  }
  /** 1536 gives "1.5 KB". */
  public static String formatFileSize(long size) {
    if (size < 1024) return size + " B";
    String[] units = {"KB", "MB", "GB", "TB"};
    double value = size;
    int unit = -1;
    while (value >= 1024 && unit < units.length - 1) {
      value /= 1024;
      unit++;
    }
    return new java.text.DecimalFormat("0.#").format(value) + " " + units[unit];
  }
}
