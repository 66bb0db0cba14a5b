// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter.option;

import com.intellij.lang.javascript.linter.jshint.JSHintOption;

/** Written from its callers in this project: only the members that they use. */
public class OptionTypes {
  public static final Object BOOLEAN = null;
  public static boolean isEnumOption(JSHintOption p0) { return false; }
  public static boolean isIntegerOption(JSHintOption p0) { return false; }
  public static boolean isBooleanOption(JSHintOption p0) { return false; }
  public static boolean isStringOption(JSHintOption p0) { return false; }
  public static <R> R getOptionEnumType(JSHintOption p0) { return null; }
}
