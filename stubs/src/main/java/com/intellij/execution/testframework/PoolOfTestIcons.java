// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.testframework;

/** Stand-in for com.intellij.execution.testframework.PoolOfTestIcons: only what this project calls, see stubs/README.md. */
public class PoolOfTestIcons {
  /**
   * An empty 16-pixel icon here, not the host's ignored-test icon.
   */
  public static final javax.swing.Icon IGNORED_ICON = com.intellij.util.ui.EmptyIcon.create(16);
}
