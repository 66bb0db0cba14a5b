/*
 * Acts as the auto-expanded top node of the script tree over ScriptManager's root directory. It
 * shows a message node instead of children while the debugger is disconnected or no scripts are
 * loaded.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.util.io.socketConnection.ConnectionStatus;

import org.jetbrains.annotations.Nullable;

class RootScriptsNode extends FileNode {
  RootScriptsNode(ScriptManager scriptManager, FileInfo fileInfo, @Nullable NodeDescriptor parent) {
    super("<root>", fileInfo, scriptManager, parent);
  }

  @Override
  public boolean isAutoExpandNode() {
    return true;
  }

  @Override
  protected SimpleNode[] buildChildren() {
    // Checked first, so a stale tree from a dropped connection shows the disconnect message rather
    // than old scripts.
    if (scriptManager.getDebugProcess().getConnection().getState().getStatus() != ConnectionStatus.CONNECTED) {
      return new SimpleNode[] {new MessageSimpleNode(this, "Not connected to " + scriptManager.getBrowserName())};
    }
    if (!fileInfo.hasChildren()) {
      return new SimpleNode[] {new MessageSimpleNode(this, "No scripts loaded by " + scriptManager.getBrowserName())};
    }
    return super.buildChildren();
  }
}
