// Stand-in for the host's com.intellij.openapi.roots.ui.configuration.actions.IconWithTextAction: an action shown with icon and text.
package com.intellij.openapi.roots.ui.configuration.actions;

import com.intellij.openapi.actionSystem.AnAction;

import javax.swing.Icon;

public abstract class IconWithTextAction extends AnAction {
  protected IconWithTextAction() { }
  protected IconWithTextAction(String text) { super(text); }
  protected IconWithTextAction(String text, String description, Icon icon) { super(text, description, icon); }
}
