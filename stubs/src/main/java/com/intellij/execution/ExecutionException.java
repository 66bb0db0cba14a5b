package com.intellij.execution;

/** Stand-in for com.intellij.execution.ExecutionException: only what this project calls, see stubs/README.md. */
public class ExecutionException extends RuntimeException {
  /**
   * Unchecked here; checked in the platform.
   */
  public ExecutionException() {}
  public ExecutionException(String p0) { super(p0); }
  public ExecutionException(String message, Throwable cause) { super(message, cause); }
  public ExecutionException(Throwable cause) { super(cause); }
}
