package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.IdeFocusManager: only what this project calls, see stubs/README.md. */
public class IdeFocusManager {
  private static final IdeFocusManager ourInstance = new IdeFocusManager();
  public static IdeFocusManager getInstance(com.intellij.openapi.project.Project project) { return ourInstance; }
  public static IdeFocusManager findInstanceByComponent(java.awt.Component component) { return ourInstance; }
  public static IdeFocusManager getGlobalInstance() { return ourInstance; }
  /**
   * Ignores forced and reports done at once, before focus may have moved.
   */
  public com.intellij.openapi.util.ActionCallback requestFocus(java.awt.Component component, boolean forced) { if (component != null) component.requestFocus(); return new com.intellij.openapi.util.ActionCallback.Done(); }
}
