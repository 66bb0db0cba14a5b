/*
 * A single check that decides from an action event whether a diagram action can run.
 */
package com.intellij.diagram.rails.actions.availability;

import com.intellij.openapi.actionSystem.AnActionEvent;

public interface Availability {
  public boolean isAvailable(AnActionEvent e);
}
