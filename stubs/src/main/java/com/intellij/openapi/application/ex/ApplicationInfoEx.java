package com.intellij.openapi.application.ex;

/** Stand-in for com.intellij.openapi.application.ex.ApplicationInfoEx: only what this project calls, see stubs/README.md. */
public class ApplicationInfoEx {
  private static final ApplicationInfoEx ourInstance = new ApplicationInfoEx();
  public static ApplicationInfoEx getInstanceEx() { return ourInstance; }
  /** Resource path of the program icon; the stand-in host ships none. */
  public String getIconUrl() { return null; }
  /**
   * Null too; the host gives its small icon's resource path.
   */
  public String getSmallIconUrl() { return null; }
  /** The stand-in host's name. */
  public String getFullApplicationName() { return "Stand-in IDE"; }
  /** The stand-in host has no build number of its own. */
  public com.intellij.openapi.util.BuildNumber getBuild() { return new com.intellij.openapi.util.BuildNumber("SNAPSHOT"); }
}
