// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.InputValidator: only what this project calls, see stubs/README.md. */
public interface InputValidator {
  /**
   * Both return false here; IntelliJ declares them abstract.
   */
  default boolean checkInput(String p0) { return false; }
  default boolean canClose(String p0) { return false; }
}
