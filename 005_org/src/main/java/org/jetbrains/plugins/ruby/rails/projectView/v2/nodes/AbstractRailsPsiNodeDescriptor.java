// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import java.util.Collection;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;

/** Written from its callers in this project: only the members that they use. */
public class AbstractRailsPsiNodeDescriptor {
  public Object METHOD;
  public AbstractRailsPsiNodeDescriptor() {}
  public AbstractRailsPsiNodeDescriptor(Module p0, ViewSettings p1, NodeId p2) {}
  protected String getTestPresentationImpl(NodeId p0, PsiElement p1) { return null; }
  protected Collection<AbstractTreeNode> getChildrenImpl() { return null; }
  public SortInfo getSortInformation() { return null; }
  protected int getIconableFlags() { return 0; }
  public boolean isMarkReadOnly() { return false; }
  public boolean expandOnDoubleClick() { return false; }
  protected PsiDirectory extractPsiFromValue() { return null; }
  protected void updateImpl(PresentationData p0) { }
  public <R> R getName() { return null; }
  public boolean validate() { return false; }
  public void setValue(Object p0) { }
  public <R> R getValue() { return null; }
  public boolean canDelete() { return false; }
  public Comparable getTypeSortKey() { return null; }
  public <R> R getModule() { return null; }
  public <R> R getSettings() { return null; }
  public VirtualFile getVirtualFile() { return null; }
  protected boolean containsImpl(VirtualFile p0) { return false; }
  public <R> R getProject() { return null; }
  public boolean shouldDrillDownOnEmptyElement() { return false; }
  public static class SortInfo {
  }
}
