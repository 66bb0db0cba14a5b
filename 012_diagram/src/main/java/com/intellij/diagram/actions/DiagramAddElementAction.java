// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

/** Written from its callers in this project: only the members that they use. */
public class DiagramAddElementAction {
  public void gotoActionPerformed(AnActionEvent p0) { }
  public String getText() { return null; }
}
