// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.extractMethod;

/** Stand-in for com.intellij.refactoring.extractMethod.ExtractMethodValidator: only what this project calls, see stubs/README.md. */
public interface ExtractMethodValidator {
  default String check(String p0) { return null; }
  /**
   * Defaults to false in this stub, so an implementation that does not override it rejects every
   * name. IntelliJ's interface leaves both methods abstract.
   */
  default boolean isValidName(String p0) { return false; }
}
