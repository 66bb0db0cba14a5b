package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.DefaultActionGroup: only what this project calls, see stubs/README.md. */
public class DefaultActionGroup extends ActionGroup {
  private final java.util.List<AnAction> myChildren = new java.util.ArrayList<AnAction>();
  public DefaultActionGroup() { }
  public DefaultActionGroup(AnAction... actions) { for (AnAction action : actions) add(action); }
  public void add(AnAction action) { myChildren.add(action); }
  public int getChildrenCount() { return myChildren.size(); }
  @Override
  public AnAction[] getChildren(AnActionEvent e) { return myChildren.toArray(new AnAction[0]); }
}
