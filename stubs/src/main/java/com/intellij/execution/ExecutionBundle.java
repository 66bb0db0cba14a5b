// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution;

/** Stand-in for com.intellij.execution.ExecutionBundle: only what this project calls, see stubs/README.md. */
public class ExecutionBundle {
  /** The key itself: the stand-in ships no host messages. */
  public static String message(String key) { return key; }
}
