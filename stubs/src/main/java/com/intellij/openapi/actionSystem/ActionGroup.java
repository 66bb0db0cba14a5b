package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionGroup: only what this project calls, see stubs/README.md. */
public class ActionGroup extends AnAction {
  public AnAction[] getChildren(AnActionEvent p0) { return null; }
  public void setPopup(boolean p0) { }
  public static class SqlLanguageDialect {
  }
}
