// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.resolve;

/** Written from its callers in this project: only the members that they use. */
public class Event {
  public static final Object SET_DECLARATION_HOLDER = null;
}
