package com.intellij.history;

/** Stand-in for com.intellij.history.LocalHistory: only what this project calls, see stubs/README.md. No history is kept. */
public class LocalHistory {
  private static final LocalHistory ourInstance = new LocalHistory();
  public static LocalHistory getInstance() { return ourInstance; }
  /** Starts a named step of the local history; finishing it records nothing here. */
  public LocalHistoryAction startAction(String name) { return new LocalHistoryAction(); }
}
