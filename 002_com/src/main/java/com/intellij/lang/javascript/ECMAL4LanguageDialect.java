// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;

/** Written from its callers in this project: only the members that they use. */
public class ECMAL4LanguageDialect {
  public static final Object DIALECT_OPTION_HOLDER = null;
}
