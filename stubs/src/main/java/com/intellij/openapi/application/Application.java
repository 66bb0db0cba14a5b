// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.Application: only what this project calls, see stubs/README.md. */
public class Application {
  public boolean isUnitTestMode() { return false; }
  public boolean isHeadlessEnvironment() { return false; }
  public void assertIsDispatchThread() { }
}
