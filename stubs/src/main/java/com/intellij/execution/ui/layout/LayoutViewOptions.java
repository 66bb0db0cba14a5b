// Stand-in for the host's com.intellij.execution.ui.layout.LayoutViewOptions.
package com.intellij.execution.ui.layout;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

/** Stand-in for com.intellij.execution.ui.layout.LayoutViewOptions: what a runner's layout offers and its toolbars. */
public class LayoutViewOptions {
  private final DefaultActionGroup myLayoutActions = new DefaultActionGroup();
  private ActionGroup myLeftToolbar;

  /**
   * Both flags are ignored here; the IDE turns those layout actions on or off.
   */
  public LayoutViewOptions setMoveToGridActionEnabled(boolean enabled) { return this; }
  public LayoutViewOptions setMinimizeActionEnabled(boolean enabled) { return this; }
  public AnAction getLayoutActions() { return myLayoutActions; }
  public LayoutViewOptions setLeftToolbar(ActionGroup leftToolbar, String place) {
    myLeftToolbar = leftToolbar;
    return this;
  }
}
