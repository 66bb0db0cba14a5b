package com.intellij.ui;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import javax.swing.JTree;

/** Stand-in for com.intellij.ui.PopupHandler: only what this project calls, see stubs/README.md. */
public class PopupHandler {
  /**
   * Both overloads install nothing here; IntelliJ's show the group's menu on right-click.
   */
  public static void installPopupHandler(javax.swing.JComponent p0, ActionGroup p1, String p2, ActionManager p3) { }
  public static void installPopupHandler(javax.swing.JComponent component, String groupId, String place) { }
}
