package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.DefaultActionGroup: only what this project calls, see stubs/README.md. */
public class DefaultActionGroup extends ActionGroup {
  public void add(ToggleAction p0) { }
}
