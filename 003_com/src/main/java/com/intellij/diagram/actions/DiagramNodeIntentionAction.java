/*
 * A per-node action with a fixed name, description and icon. isAvailable filters nodes, perform
 * runs on one node with the builder, and isEnabled is true unless overridden. getSelectedNodes
 * gives subclasses the current selection from an action event.
 */
package com.intellij.diagram.actions;

import com.intellij.diagram.DiagramAction;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.util.DiagramUtils;
import com.intellij.openapi.actionSystem.AnActionEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;

/** An action offered on one diagram node. */
public abstract class DiagramNodeIntentionAction<T> {
  private final String myName;
  private final String myDescription;
  private final Icon myIcon;

  protected DiagramNodeIntentionAction(String name, String description, Icon icon) {
    myName = name;
    myDescription = description;
    myIcon = icon;
  }

  public abstract boolean isAvailable(DiagramNode<T> node);

  public abstract void perform(DiagramNode<T> node, DiagramBuilder builder);

  public String getActionName() { return myName; }
  public String getDescription() { return myDescription; }
  public Icon getIcon() { return myIcon; }
  public boolean isEnabled(AnActionEvent e, DiagramBuilder builder) { return true; }

  /** The selected nodes of the event's diagram; none when the event has no diagram. */
  public static List<DiagramNode> getSelectedNodes(AnActionEvent e) {
    DiagramBuilder builder = DiagramAction.getBuilder(e);
    // Returns a new empty list rather than null when there is no builder, so callers can iterate
    // without a null check. Otherwise it returns the nodes whose graph nodes are selected.
    return builder == null ? new ArrayList<DiagramNode>() : DiagramUtils.getSelectedNodes(builder);
  }
}
