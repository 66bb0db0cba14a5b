// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import java.util.Collection;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** Written from its callers in this project: only the members that they use. */
public class ClassNode {
  public Object myProject;
  public boolean isValid() { return false; }
  public Project getProject() { return null; }
  public VirtualFile getVirtualFile() { return null; }
  public Module getModule() { return null; }
  protected Collection<AbstractTreeNode> getChildrenImpl() { return null; }
  public RClass extractPsiFromValue() { return null; }
  public <R> R getName() { return null; }
  public ViewSettings getSettings() { return null; }
  public <R> R getChildren() { return null; }
  protected MethodNode createNodeForMethod(Module p0, RMethod p1, String p2) { return null; }
  protected String getTestPresentationImpl(NodeId p0, PsiElement p1) { return null; }
  protected boolean containsImpl(VirtualFile p0) { return false; }
  protected void updateImpl(PresentationData p0) { }
  public boolean validate() { return false; }
  public void setValue(Object p0) { }
  public <R> R getValue() { return null; }
  public Condition<AnAction> getPreselectNewActionCondition() { return null; }
  public PsiDirectory[] getAssociatedDirectories() { return null; }
  public String getNodeTypeName() { return null; }
  public static class ActionNode {
  }
}
