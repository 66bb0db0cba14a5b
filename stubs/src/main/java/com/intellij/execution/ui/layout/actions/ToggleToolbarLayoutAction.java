package com.intellij.execution.ui.layout.actions;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** Stand-in for com.intellij.execution.ui.layout.actions.ToggleToolbarLayoutAction: switches a runner's toolbar layout. */
public class ToggleToolbarLayoutAction {
  /** The runner layout of the action's context: none in the stand-in host, which has no runner tabs in its data context. */
  public static RunnerLayoutUi getRunnerUi(AnActionEvent e) {
    // A fresh empty layout each call, never null.
    return new RunnerLayoutUi();
  }
}
