/*
 * Asks the debug process to open the selected node's URL in a browser. The URL is the one
 * ScriptManager built, so directory nodes work too.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.javascript.debugger.impl.JSDebugProcess;

import org.jetbrains.annotations.NotNull;

class OpenScriptInBrowserAction extends ScriptTreeActionBase {
  public OpenScriptInBrowserAction(ScriptsTreeComponent treeComponent) {
    super(treeComponent, "Open in Browser");
  }

  @Override
  protected void perform(@NotNull FileNode node) {
    JSDebugProcess debugProcess = myTreeComponent.getScriptManager().getDebugProcess();
    debugProcess.openUrlInBrowser(node.getFileInfo().getUrl());
  }
}
