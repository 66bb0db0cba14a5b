// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols;

/** Written from its callers in this project: only the members that they use. */
public class Type {
  public static final Object CLASS = null;
  public static final Object ALIAS = null;
  public static final Object INSTANCE_METHOD = null;
}
