package com.intellij.openapi.util.text;

import java.util.List;
import java.util.regex.Pattern;

/** Stand-in for com.intellij.openapi.util.text.StringUtil: only what this project calls, see stubs/README.md. */
public class StringUtil {
  public static <R> R startsWithIgnoreCase(String p0, String p1) { return null; }
  public static boolean startsWith(String p0, String p1) { return false; }
  public static boolean isEmpty(String p0) { return p0 == null || p0.isEmpty(); }
  public static <R> R createToStringFunction(Class p0) { return null; }
  public static boolean isEmptyOrSpaces(String p0) { return p0 == null || p0.trim().isEmpty(); }
  public static List<String> split(String p0, String p1) { return null; }
  public static boolean isNotEmpty(String p0) { return false; }
  public static <R> R startsWithChar(String p0, char p1) { return null; }
  public static <R> R notNullize(Object p0, String p1) { return (R)(p0 == null ? p1 : p0); }
  public static <R> R getShortName(String p0) { return null; }
  public static String notNullize(String p0) { return p0 == null ? "" : p0; }
  public static <R> R parseInt(String p0, int p1) { return null; }
  public static <R> R escapeStringCharacters(String p0) { return null; }
  public static <R> R unescapeStringCharacters(String p0) { return null; }
  public static String stripQuotesAroundValue(String p0) { return null; }
  public static <R> R unquoteString(String p0) { return null; }
  public static String getPackageName(String p0) { return null; }
  public static boolean containsAnyChar(String p0, String p1) { return false; }
  public static boolean isJavaIdentifier(String p0) { return false; }
  public static <R> R indexOfAny(String p0, String p1) { return null; }
  public static boolean containsAlphaCharacters(String p0) { return false; }
  public static <R> R decapitalize(String p0) { return null; }
  public static boolean isJavaIdentifierPart(char p0) { return false; }
  public static boolean isWhiteSpace(char p0) { return false; }
  public static String repeatSymbol(char c, int count) {
    final StringBuilder builder = new StringBuilder(count);
    for (int i = 0; i < count; i++) builder.append(c);
    return builder.toString();
  }
  public static boolean endsWithChar(String p0, char p1) { return false; }
  public static <R> R trimStart(String p0, String p1) { return null; }
  public static <R> R trimEnd(String p0, String p1) { return null; }
  public static <R> R capitalize(String p0) { return null; }
  public static <R> R pluralize(Object p0) { return null; }
  public static <R> R unpluralize(String p0) { return null; }
  public static String getQualifiedName(String p0, String p1) { return null; }
  public static <R> R capitalizeWords(String p0, boolean p1) { return null; }
  public static <R> R join(Object p0, String p1) { return null; }
  public static <R> R escapeToRegexp(String p0) { return null; }
  public static List<String> findMatches(String p0, Pattern p1) { return null; }
  public static <R> R nullize(String p0) { return null; }
  public static <R> R compare(String p0, String p1, boolean p2) { return null; }
  public static <R> R split(String p0, String p1, boolean p2) { return null; }
  public static <R> R countNewLines(CharSequence p0) { return null; }
  public static <R> R join(List p0, Object p1, String p2) { return null; }
  public static String convertLineSeparators(String text) {
    return text.replace("\r\n", "\n").replace('\r', '\n');
  }
}
