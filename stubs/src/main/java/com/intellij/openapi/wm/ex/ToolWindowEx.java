// Stand-in for the host's com.intellij.openapi.wm.ex.ToolWindowEx: a tool window with title and gear actions.
package com.intellij.openapi.wm.ex;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.wm.ToolWindow;

public class ToolWindowEx extends ToolWindow {
  private AnAction[] myTitleActions = new AnAction[0];
  private ActionGroup myGearActions;

  /**
   * Only stored; nothing shows these actions, unlike the platform's title bar and gear menu.
   */
  public void setTitleActions(AnAction... actions) { myTitleActions = actions; }
  public void setAdditionalGearActions(ActionGroup group) { myGearActions = group; }
}
