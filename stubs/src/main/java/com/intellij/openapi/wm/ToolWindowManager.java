package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.ToolWindowManager: only what this project calls, see stubs/README.md. */
public class ToolWindowManager {
  private static final java.util.Map<com.intellij.openapi.project.Project, ToolWindowManager> ourInstances = new java.util.WeakHashMap<>();
  private final java.util.Map<String, ToolWindow> myToolWindows = new java.util.LinkedHashMap<>();
  public static synchronized ToolWindowManager getInstance(com.intellij.openapi.project.Project project) {
    return ourInstances.computeIfAbsent(project, p -> new ToolWindowManager());
  }
  /** The tool window registered under the id, or null. */
  public ToolWindow getToolWindow(String id) { return myToolWindows.get(id); }
  /** The stand-in host shows no balloons. */
  public void notifyByBalloon(String toolWindowId, com.intellij.openapi.ui.MessageType type, String htmlBody, javax.swing.Icon icon,
                              javax.swing.event.HyperlinkListener listener) { }
  /** Registers a tool window under the id; the stand-in keeps it in a map. */
  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor, Object parentDisposable, boolean canWorkInDumbMode) {
    // The anchor, both flags and parentDisposable are ignored; the platform unregisters the window
    // once that disposable is disposed.
    ToolWindow window = new com.intellij.openapi.wm.ex.ToolWindowEx();
    myToolWindows.put(id, window);
    return window;
  }
  public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor) {
    return registerToolWindow(id, canCloseContent, anchor, null, false);
  }
  public void unregisterToolWindow(String id) { myToolWindows.remove(id); }
  /**
   * No-op here; the platform moves focus to the editor.
   */
  public void activateEditorComponent() { }
  public void invokeLater(Runnable runnable) { com.intellij.openapi.application.ApplicationManager.getApplication().invokeLater(runnable); }
}
