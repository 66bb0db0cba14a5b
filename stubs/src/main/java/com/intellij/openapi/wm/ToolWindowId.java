package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.ToolWindowId: only what this project calls, see stubs/README.md. */
public class ToolWindowId {
  public static final String DOCUMENTATION = "Documentation";
  public static final String DEBUG = "Debug";
}
