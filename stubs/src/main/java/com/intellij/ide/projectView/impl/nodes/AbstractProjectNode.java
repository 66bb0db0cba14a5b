// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.projectView.impl.nodes;

import com.intellij.ide.projectView.impl.ModuleGroup;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

/** Stand-in for com.intellij.ide.projectView.impl.nodes.AbstractProjectNode: only what this project calls, see stubs/README.md. */
public class AbstractProjectNode {
  public Object myProject;
  public Collection<? extends com.intellij.ide.util.treeView.AbstractTreeNode> getChildren() { return null; }
  public <R> R getSettings() { return null; }
  public boolean isAlwaysExpand() { return false; }
  protected AbstractTreeNode createModuleGroup(Module p0) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException { return null; }
  public <R> R getProject() { return null; }
  protected AbstractTreeNode createModuleGroupNode(ModuleGroup p0) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException { return null; }
  public int getWeight() { return 0; }
  public int getTypeSortWeight(boolean p0) { return 0; }
}
