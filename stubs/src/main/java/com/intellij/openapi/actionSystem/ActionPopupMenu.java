package com.intellij.openapi.actionSystem;

import javax.swing.JPopupMenu;

/** Stand-in for com.intellij.openapi.actionSystem.ActionPopupMenu: a popup menu of an action group. */
public class ActionPopupMenu {
  /**
   * Never filled with the group's actions here.
   */
  private final JPopupMenu myComponent = new JPopupMenu();
  private final ActionGroup myGroup;

  public ActionPopupMenu(ActionGroup group) {
    myGroup = group;
  }

  public JPopupMenu getComponent() {
    return myComponent;
  }

}
