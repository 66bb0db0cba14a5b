// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionGroup: only what this project calls, see stubs/README.md. */
public class ActionGroup {
  public AnAction[] getChildren(AnActionEvent p0) { return null; }
  public void update(AnActionEvent p0) { }
  public void setPopup(boolean p0) { }
  public static class SqlLanguageDialect {
  }
}
