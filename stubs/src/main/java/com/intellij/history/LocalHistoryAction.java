// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.history;

/** Stand-in for com.intellij.history.LocalHistoryAction: only what this project calls, see stubs/README.md. */
public class LocalHistoryAction {
  /**
   * Does nothing here, unlike the platform's, which finishes the history action begun by
   * startAction.
   */
  public void finish() { }
}
