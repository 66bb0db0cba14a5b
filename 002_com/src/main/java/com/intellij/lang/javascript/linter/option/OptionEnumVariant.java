// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter.option;

/** Written from its callers in this project: only the members that they use. */
public class OptionEnumVariant {
  public <R> R getValue() { return null; }
  public static <R> R cast(Object p0) { return null; }
}
