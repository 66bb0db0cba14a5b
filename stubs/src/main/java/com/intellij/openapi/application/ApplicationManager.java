package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ApplicationManager: only what this project calls, see stubs/README.md. */
public class ApplicationManager {
  /**
   * Fixed here; the host sets it.
   */
  private static final Application ourApplication = new Application();

  public static Application getApplication() { return ourApplication; }
}
