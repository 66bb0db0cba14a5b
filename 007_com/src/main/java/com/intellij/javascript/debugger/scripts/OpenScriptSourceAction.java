/*
 * Opens the selected script's source in the editor. It binds the standard edit-source shortcut on
 * the tree's main component.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonShortcuts;

import org.jetbrains.annotations.NotNull;

class OpenScriptSourceAction extends ScriptTreeActionBase {
  public OpenScriptSourceAction(ScriptsTreeComponent treeComponent) {
    super(treeComponent, "Open Source");

    registerCustomShortcutSet(CommonShortcuts.getEditSource(), treeComponent.getMainComponent());
  }

  @Override
  public void update(AnActionEvent e) {
    FileNode node = myTreeComponent.getSelectedNode();
    // Narrows the base rule to file nodes, since navigateToSource asserts a ScriptInfo that
    // directories lack.
    e.getPresentation().setEnabled(node != null && node.getFileInfo().isFile());
  }

  @Override
  protected void perform(@NotNull FileNode node) {
    node.navigateToSource();
  }
}
