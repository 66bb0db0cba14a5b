// Stand-in for the host's com.intellij.openapi.actionSystem.impl.ActionButtonWithText.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Presentation;
import java.awt.Dimension;
import javax.swing.JButton;

/** Stand-in for com.intellij.openapi.actionSystem.impl.ActionButtonWithText: a toolbar button showing an action's text. */
public class ActionButtonWithText extends JButton {
  private final AnAction myAction;
  private final String myPlace;

  /**
   * Clicking does nothing: the action is kept but never performed here.
   */
  public ActionButtonWithText(AnAction action, Presentation presentation, String place, Dimension minimumSize) {
    super(presentation.getText());
    myAction = action;
    myPlace = place;
    setMinimumSize(minimumSize);
  }


  public String getPlace() {
    return myPlace;
  }
}
