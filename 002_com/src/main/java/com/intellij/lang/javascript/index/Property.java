// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

/** Written from its callers in this project: only the members that they use. */
public @interface Property {
  public static final Object Override = null;
  public static final Object Static = null;
  public static final Object Constant = null;
  public static final Object GetFunction = null;
  public static final Object SetFunction = null;
  public static final Object Constructor = null;
  public static final Object ReferencesArguments = null;
  public static final Object Dynamic = null;
  public static final Object Interface = null;
}
