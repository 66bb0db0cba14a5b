package com.intellij.ide.structureView.newStructureView;

/** Stand-in for com.intellij.ide.structureView.newStructureView.TreeActionsOwner: only what this project calls, see stubs/README.md. */
public interface TreeActionsOwner {
  void setActionActive(String name, boolean state);
  boolean isActionActive(String name);
}
