// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.Collection;

/** Stand-in for com.intellij.ide.projectView.impl.nodes.AbstractModuleNode: only what this project calls, see stubs/README.md. */
public class AbstractModuleNode {
  public Collection<? extends com.intellij.ide.util.treeView.AbstractTreeNode> getChildren() { return null; }
  public Module getValue() { return null; }
  public ViewSettings getSettings() { return null; }
  public void update(PresentationData p0) { }
  public void setValue(Object p0) { }
  public int getWeight() { return 0; }
  public int getTypeSortWeight(boolean p0) { return 0; }
  public boolean contains(VirtualFile p0) { return false; }
  public static class AbstractRailsPsiNodeDescriptor {
  }
}
