package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ApplicationInfo: only what this project calls, see stubs/README.md. */
public class ApplicationInfo {
  private static final ApplicationInfo ourInstance = new ApplicationInfo();
  public static ApplicationInfo getInstance() { return ourInstance; }
  /** The name of the running IDE version; the stand-in host's. */
  public String getVersionName() { return "Stand-in host"; }
  /** The running host's build; the stand-in's is 0.0. */
  public com.intellij.openapi.util.BuildNumber getBuild() { return new com.intellij.openapi.util.BuildNumber("0.0"); }
}
