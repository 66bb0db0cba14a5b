// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram.actions;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** Written from its callers in this project: only the members that they use. */
public class DiagramCreateNewElementAction<T0, T1> {
  public T0 createElement(DiagramDataModel<T0> p0, T1 p1, AnActionEvent p2) { return null; }
  public T1 prepare(AnActionEvent p0) { return null; }
  public <R> R getName() { return null; }
}
