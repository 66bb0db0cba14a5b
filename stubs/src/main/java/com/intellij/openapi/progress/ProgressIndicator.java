package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.ProgressIndicator: only what this project calls, see stubs/README.md. */
public interface ProgressIndicator {
  void start();
  void stop();
  boolean isRunning();
  void cancel();
  boolean isCanceled();
  void setText(String text);
  String getText();
  void setText2(String text);
  String getText2();
  double getFraction();
  void setFraction(double fraction);
  boolean isIndeterminate();
  void setIndeterminate(boolean indeterminate);
  void checkCanceled() throws ProcessCanceledException;
}
