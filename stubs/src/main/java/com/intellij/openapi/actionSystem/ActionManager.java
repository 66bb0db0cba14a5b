package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionManager: only what this project calls, see stubs/README.md. */
public class ActionManager {
  public static ActionManager getInstance() { return null; }
  public AnAction getAction(String actionId) { return null; }
}
