// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.icons;

/** Stand-in for com.intellij.icons.AllIcons: only what this project calls, see stubs/README.md. */
public class AllIcons {
  public static final Object Debugger = null;
  public static final Object General = null;
  public static final Object Nodes = null;
}
