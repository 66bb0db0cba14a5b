package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.WriteExternalException: only what this project calls, see stubs/README.md. */
public class WriteExternalException extends RuntimeException {
  public WriteExternalException() {}
  public WriteExternalException(String message) { super(message); }
}
