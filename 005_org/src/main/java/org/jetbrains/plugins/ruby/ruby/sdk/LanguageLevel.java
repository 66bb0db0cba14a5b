// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.sdk;

/** Written from its callers in this project: only the members that they use. */
public class LanguageLevel {
  public static final Object KEY = null;
  public static final Object RUBY19 = null;
}
