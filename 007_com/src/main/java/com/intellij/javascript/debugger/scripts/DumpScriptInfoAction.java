/*
 * Adds a script-tree action with the label "Dump info to console"; the base class enables and
 * dispatches it.
 */
package com.intellij.javascript.debugger.scripts;

import org.jetbrains.annotations.NotNull;

public class DumpScriptInfoAction extends ScriptTreeActionBase {
  public DumpScriptInfoAction(ScriptsTreeComponent treeComponent) {
    super(treeComponent, "Dump info to console");
  }

  @Override
  protected void perform(@NotNull FileNode node) {
  }
}
