package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.PerformInBackgroundOption: only what this project calls, see stubs/README.md. */
public interface PerformInBackgroundOption {
  boolean shouldStartInBackground();

  void processSentToBackground();
}
