package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ApplicationNamesInfo: the names the program shows for itself. */
public class ApplicationNamesInfo {
  private static final ApplicationNamesInfo ourInstance = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() { return ourInstance; }

  /**
   * Fixed here; the host reads its own.
   */
  public String getProductName() { return "IDE"; }

  public String getFullProductName() { return "IDE"; }
}
