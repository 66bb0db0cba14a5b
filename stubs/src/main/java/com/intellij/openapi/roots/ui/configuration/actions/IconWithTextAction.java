// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.ui.configuration.actions;

import com.intellij.ide.diff.DirDiffModel;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.roots.ui.configuration.actions.IconWithTextAction: only what this project calls, see stubs/README.md. */
public class IconWithTextAction {
  public Object DialectUtils;
  public <R> R getTemplatePresentation() { return null; }
  public void update(AnActionEvent p0) { }
  public void actionPerformed(AnActionEvent p0) { }
  public void setModel(DirDiffModel p0) { }
  public JComponent createCustomComponent(Presentation p0) { return null; }
}
