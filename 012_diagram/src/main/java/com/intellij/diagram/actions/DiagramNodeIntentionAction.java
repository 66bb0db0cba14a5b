// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.actions;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** Written from its callers in this project: only the members that they use. */
public class DiagramNodeIntentionAction<T> {
  public boolean isAvailable(DiagramNode<T> p0) { return false; }
  public boolean isEnabled(AnActionEvent p0, DiagramBuilder p1) { return false; }
  public <R> R getActionName() { return null; }
}
