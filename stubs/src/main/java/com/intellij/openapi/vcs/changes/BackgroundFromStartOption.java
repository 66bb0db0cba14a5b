package com.intellij.openapi.vcs.changes;

/** Stand-in for com.intellij.openapi.vcs.changes.BackgroundFromStartOption: only what this project calls, see stubs/README.md. */
public class BackgroundFromStartOption implements com.intellij.openapi.progress.PerformInBackgroundOption {
  private static final BackgroundFromStartOption ourInstance = new BackgroundFromStartOption();
  public static BackgroundFromStartOption getInstance() { return ourInstance; }
  public boolean shouldStartInBackground() { return true; }
  public void processSentToBackground() { }
}
