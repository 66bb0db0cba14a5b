// Stand-in for the host's com.intellij.openapi.actionSystem.ActionInGroup: an action just added to a group.
package com.intellij.openapi.actionSystem;

public class ActionInGroup {
  private final DefaultActionGroup myGroup;
  private final AnAction myAction;

  ActionInGroup(DefaultActionGroup group, AnAction action) {
    myGroup = group;
    myAction = action;
  }

  /**
   * Ignores the flag; the platform marks the action as secondary.
   */
  public ActionInGroup setAsSecondary(boolean isSecondary) { return this; }
  public AnAction getAction() { return myAction; }
  public DefaultActionGroup getGroup() { return myGroup; }
}
