/*
 * Serves as the base for script-tree actions that act on the selected FileNode. update enables the
 * action only while a node is selected, and actionPerformed passes that node to perform.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import org.jetbrains.annotations.NotNull;

abstract class ScriptTreeActionBase extends AnAction {
  protected final ScriptsTreeComponent myTreeComponent;

  protected ScriptTreeActionBase(ScriptsTreeComponent treeComponent, String text) {
    super(text);
    myTreeComponent = treeComponent;
  }

  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setEnabled(myTreeComponent.getSelectedNode() != null);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    FileNode node = myTreeComponent.getSelectedNode();
    // Selection is re-read and re-checked because it may have changed since update ran.
    if (node != null) {
      perform(node);
    }
  }

  protected abstract void perform(@NotNull FileNode node);
}
