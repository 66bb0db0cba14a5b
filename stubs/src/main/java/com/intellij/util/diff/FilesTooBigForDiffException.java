// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.diff;

/** Stand-in for com.intellij.util.diff.FilesTooBigForDiffException: only what this project calls, see stubs/README.md. */
public class FilesTooBigForDiffException extends RuntimeException {
  public FilesTooBigForDiffException() {}
  public FilesTooBigForDiffException(int p0) {}
}
