// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.actionSystem;

/** Stand-in for com.intellij.openapi.editor.actionSystem.EditorActionManager: only what this project calls, see stubs/README.md. */
public class EditorActionManager {
  private static final EditorActionManager INSTANCE = new EditorActionManager();
  private final java.util.Map<String, EditorActionHandler> myHandlers = new java.util.HashMap<String, EditorActionHandler>();
  public static EditorActionManager getInstance() { return INSTANCE; }
  /** The handler of an editor action (the stand-in host registers plain handlers that do nothing). */
  public synchronized EditorActionHandler getActionHandler(String actionId) {
    EditorActionHandler handler = myHandlers.get(actionId);
    // An unknown id gets a cached handler that does nothing, whereas IntelliJ returns the
    // registered action's own handler.
    if (handler == null) myHandlers.put(actionId, handler = new EditorActionHandler());
    return handler;
  }
}
