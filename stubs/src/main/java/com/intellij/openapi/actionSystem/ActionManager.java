package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionManager: only what this project calls, see stubs/README.md. */
public class ActionManager {
  public static ActionManager getInstance() { return null; }
  public AnAction getAction(String actionId) { return null; }
  public AnAction getActionOrStub(String actionId) { return getAction(actionId); }
  public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) { return new ActionToolbar(); }
  public ActionPopupMenu createActionPopupMenu(String place, ActionGroup group) { return new ActionPopupMenu(group); }
  /** The stand-in host keeps no actions by id: registering one does nothing. */
  public void registerAction(String actionId, AnAction action) { }
  /** The stand-in host registers no actions by id: nothing to unregister. */
  public void unregisterAction(String actionId) { }
  /** The ids of the registered actions that start with prefix (none in the stand-in host). */
  public String[] getActionIds(String prefix) { return new String[0]; }
}
