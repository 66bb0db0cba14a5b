package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.ToolWindow: only what this project calls, see stubs/README.md. */
public class ToolWindow {
  private final com.intellij.ui.content.ContentManager myContentManager = new com.intellij.ui.content.ContentManager();
  public com.intellij.ui.content.ContentManager getContentManager() { return myContentManager; }
}
