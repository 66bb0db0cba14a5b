package com.intellij.openapi.progress;

/** Stand-in for com.intellij.openapi.progress.ProcessCanceledException: only what this project calls, see stubs/README.md. */
public class ProcessCanceledException extends RuntimeException {
  public ProcessCanceledException() { }
  public ProcessCanceledException(Throwable cause) { super(cause); }
}
