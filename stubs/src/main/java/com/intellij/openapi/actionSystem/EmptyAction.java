package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.EmptyAction: only what this project calls, see stubs/README.md. */
public class EmptyAction {
  /** Gives the action the shortcuts of the registered action with the id, active in the component. */
  public static AnAction setupAction(AnAction action, String id, javax.swing.JComponent component) {
    // The component is ignored; the platform registers the shortcuts on it.
    AnAction registered = ActionManager.getInstance().getAction(id);
    if (registered != null) action.copyShortcutFrom(registered);
    return action;
  }
}
