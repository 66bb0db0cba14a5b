package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.DefaultActionGroup: only what this project calls, see stubs/README.md. */
public class DefaultActionGroup extends ActionGroup {
  private final java.util.List<AnAction> myChildren = new java.util.ArrayList<AnAction>();
  public DefaultActionGroup() { }
  public DefaultActionGroup(AnAction... actions) { for (AnAction action : actions) add(action); }
  public void add(AnAction action) { myChildren.add(action); }
  /**
   * Adds a new Separator each time, where the platform adds the shared Separator.getInstance().
   */
  public void addSeparator() { myChildren.add(new Separator()); }
  public int getChildrenCount() { return myChildren.size(); }
  @Override
  public AnAction[] getChildren(AnActionEvent e) { return myChildren.toArray(new AnAction[0]); }
  public DefaultActionGroup(String shortName, boolean popup) { super(shortName, popup); }
  public DefaultActionGroup(java.util.List<? extends AnAction> actions) { addAll(actions); }
  public ActionInGroup addAction(AnAction action) { add(action); return new ActionInGroup(this, action); }
  public void addAll(AnAction... actions) { for (AnAction action : actions) add(action); }
  public void addAll(java.util.List<? extends AnAction> actions) { for (AnAction action : actions) add(action); }
  public AnAction[] getChildActionsOrStubs() { return myChildren.toArray(new AnAction[0]); }
  public void removeAll() { myChildren.clear(); }
  public void remove(AnAction action) { myChildren.remove(action); }
}
