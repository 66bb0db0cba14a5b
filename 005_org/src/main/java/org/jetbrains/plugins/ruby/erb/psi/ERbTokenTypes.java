// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.erb.psi;

/** Written from its callers in this project: only the members that they use. */
public class ERbTokenTypes {
  public static final Object ERB_EXPRESSION_START = null;
  public static final Object ERB_EXPRESSION_END = null;
  public static final Object ERB_RAW_EXPRESSION_START = null;
  public static final Object ERB_SCRIPTLET_START = null;
  public static final Object ERB_SCRIPTLET_END = null;
  public static final Object ERB_COMMENT_START = null;
  public static final Object ERB_COMMENT_END = null;
}
