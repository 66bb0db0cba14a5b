package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.NonEmptyInputValidator: only what this project calls, see stubs/README.md. */
public class NonEmptyInputValidator implements InputValidator {
  /** Any text but an empty (or blank) one. */
  @Override
  public boolean checkInput(String inputString) { return inputString != null && inputString.trim().length() > 0; }
  @Override
  public boolean canClose(String inputString) { return checkInput(inputString); }
}
