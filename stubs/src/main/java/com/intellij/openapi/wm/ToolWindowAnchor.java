package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.ToolWindowAnchor: only what this project calls, see stubs/README.md. */
public class ToolWindowAnchor {
  public static final ToolWindowAnchor TOP = new ToolWindowAnchor();
  public static final ToolWindowAnchor LEFT = new ToolWindowAnchor();
  public static final ToolWindowAnchor BOTTOM = new ToolWindowAnchor();
  public static final ToolWindowAnchor RIGHT = new ToolWindowAnchor();
}
