// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util.io;

/** Stand-in for com.intellij.openapi.util.io.FileTooBigException: only what this project calls, see stubs/README.md. */
public class FileTooBigException extends RuntimeException {
  public FileTooBigException() {}
  /**
   * Message dropped here; IntelliJ's FileTooBigException keeps it and is an IOException.
   */
  public FileTooBigException(String p0) {}
}
