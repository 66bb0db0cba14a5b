// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.history;

/** Stand-in for com.intellij.history.LocalHistory: only what this project calls, see stubs/README.md. */
public class LocalHistory {
  public static LocalHistory getInstance() { return null; }
}
