// Stand-in for the host's com.intellij.openapi.actionSystem.ex.CheckboxAction: a toggle action shown as a check box.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ToggleAction;

/**
 * Makes no check box component here, unlike the platform's.
 */
public abstract class CheckboxAction extends ToggleAction {
  public CheckboxAction() { }
  public CheckboxAction(String text) { super(text); }
  public CheckboxAction(String text, String description, javax.swing.Icon icon) { super(text, description, icon); }
}
