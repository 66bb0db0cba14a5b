// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby;

/** Written from its callers in this project: only the members that they use. */
public class RubyIcons {
  public static final Object OVERRIDING_ICON = null;
}
