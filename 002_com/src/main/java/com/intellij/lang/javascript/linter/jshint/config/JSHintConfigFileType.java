// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter.jshint.config;

/** Written from its callers in this project: only the members that they use. */
public class JSHintConfigFileType {
  public static final Object INSTANCE = null;
}
