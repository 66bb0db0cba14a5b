// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ApplicationManager: only what this project calls, see stubs/README.md. */
public class ApplicationManager {
  public static Application getApplication() { return null; }
}
