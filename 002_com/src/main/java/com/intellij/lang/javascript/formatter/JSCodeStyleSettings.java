// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.formatter;

/** Written from its callers in this project: only the members that they use. */
public class JSCodeStyleSettings {
  public Object FIELD_PREFIX;
  public Object PROPERTY_PREFIX;
}
