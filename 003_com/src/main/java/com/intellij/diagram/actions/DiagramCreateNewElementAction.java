/*
 * A creation action that works in two steps. First prepare produces a value of type P from the
 * event; then createElement takes that P, together with the data model and an event, and returns
 * the new element. Name, description and icon are fixed at construction, getActionName returns the
 * same name, and the action is enabled for every event unless a subclass overrides isEnabled.
 */
package com.intellij.diagram.actions;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.openapi.actionSystem.AnActionEvent;
import javax.swing.Icon;

/** Creates a new element of type T for a diagram; P is what {@link #prepare} asks the user for. */
public abstract class DiagramCreateNewElementAction<T, P> {
  private final String myName;
  private final String myDescription;
  private final Icon myIcon;

  protected DiagramCreateNewElementAction(String name, String description, Icon icon) {
    myName = name;
    myDescription = description;
    myIcon = icon;
  }

  public abstract P prepare(AnActionEvent e);

  public abstract T createElement(DiagramDataModel<T> model, P params, AnActionEvent e);

  public String getName() { return myName; }
  public String getDescription() { return myDescription; }
  public Icon getIcon() { return myIcon; }
  public String getActionName() { return myName; }
  public boolean isEnabled(AnActionEvent e, DiagramBuilder builder) { return true; }
}
