// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter.jshint;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSHintOption {
  public static final Object PREDEF = null;
  public <R> R getDefaultValue() { return null; }
  public <R> R getKey() { return null; }
  public <R> R getType() { return null; }
  public static List<JSHintOption> values() { return null; }
  public static <R> R findByName(String p0) { return null; }
}
