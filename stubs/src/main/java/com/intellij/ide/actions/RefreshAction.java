// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.actions;

import com.intellij.openapi.ui.SimpleToolWindowPanel;
import javax.swing.Icon;

/** Stand-in for com.intellij.ide.actions.RefreshAction: only what this project calls, see stubs/README.md. */
public class RefreshAction extends com.intellij.openapi.actionSystem.AnAction {
  public RefreshAction() {}
  public RefreshAction(String text, String description, Icon icon) { super(text, description, icon); }
  /**
   * Binds no shortcut, unlike the platform's refresh action.
   */
  public void registerShortcutOn(javax.swing.JComponent component) { }
}
