// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.cucumber.actions;

/** Written from its callers in this project: only the members that they use. */
public class Result<T> {
  public static final Object Continue = null;
  public static final Object Stop = null;
}
