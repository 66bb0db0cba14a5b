// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.ProgressManager: only what this project calls, see stubs/README.md. */
public class ProgressManager {
  public static void checkCanceled() { }
  public static ProgressManager getInstance() { return null; }
  public void run(Task p0) { }
}
