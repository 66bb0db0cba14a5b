package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.Progressive: work that runs under a progress indicator, see stubs/README.md. */
public interface Progressive {
  void run(ProgressIndicator indicator);
}
