// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.actions;

/** Stand-in for com.intellij.ide.actions.ContextHelpAction: only what this project calls, see stubs/README.md. */
public class ContextHelpAction extends com.intellij.openapi.actionSystem.AnAction {
  public ContextHelpAction() {}
  /**
   * Keeps no help ID, unlike the platform's action.
   */
  public ContextHelpAction(String p0) {}
}
