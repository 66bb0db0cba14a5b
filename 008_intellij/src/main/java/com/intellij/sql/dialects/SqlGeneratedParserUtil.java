// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects;

/** Written from its callers in this project: only the members that they use. */
public class SqlGeneratedParserUtil {
  public static <R> R consumeIdentifier() { return null; }
  public static <R> R consumeToken() { return null; }
  public static <R> R consumeTokens() { return null; }
  public static <R> R empty_element_parsed_guard_() { return null; }
  public static <R> R enterErrorRecordingSection() { return null; }
  public static <R> R exitErrorRecordingSection() { return null; }
  public static <R> R nextTokenIs() { return null; }
  public static <R> R parseIdentifier() { return null; }
  public static <R> R parseReference() { return null; }
  public static <R> R parseSimpleExpression() { return null; }
  public static <R> R parseString() { return null; }
  public static <R> R recursion_guard_() { return null; }
  public static <R> R report_error_() { return null; }
  public static <R> R invalid_left_marker_guard_() { return null; }
}
