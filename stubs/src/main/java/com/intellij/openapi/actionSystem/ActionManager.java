// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionManager: only what this project calls, see stubs/README.md. */
public class ActionManager {
  public static ActionManager getInstance() { return null; }
  public <R> R getAction(Object p0) { return null; }
}
