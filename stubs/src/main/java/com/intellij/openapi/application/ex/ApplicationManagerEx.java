package com.intellij.openapi.application.ex;

/** Stand-in for com.intellij.openapi.application.ex.ApplicationManagerEx: only what this project calls, see stubs/README.md. */
public class ApplicationManagerEx {
  /**
   * Not ApplicationManager's instance, unlike the host.
   */
  private static final ApplicationEx ourApplication = new ApplicationEx();
  public static ApplicationEx getApplicationEx() { return ourApplication; }
}
