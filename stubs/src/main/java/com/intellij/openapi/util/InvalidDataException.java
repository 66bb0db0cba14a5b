/*
 * Unchecked here, while the host's InvalidDataException is a checked exception.
 */
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.InvalidDataException: only what this project calls, see stubs/README.md. */
public class InvalidDataException extends RuntimeException {
  public InvalidDataException() {}
  public InvalidDataException(String message) { super(message); }
}
