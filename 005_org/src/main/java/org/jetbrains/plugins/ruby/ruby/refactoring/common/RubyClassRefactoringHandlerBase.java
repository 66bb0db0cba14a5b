// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class RubyClassRefactoringHandlerBase {
  protected void showDialog(Project p0, PsiElement p1, Editor p2, PsiFile p3, DataContext p4) { }
  public void show() { }
  public boolean isOK() { return false; }
  public <R> R getSelectedMemberInfos() { return null; }
  public <R> R getSuperBaseName() { return null; }
  public <R> R getTargetDirectory() { return null; }
  public Project getProject() { return null; }
  public <R> R getContainingFile() { return null; }
  public <R> R getFirstChild() { return null; }
  public <R> R getNextSibling() { return null; }
  public <R> R getPrevSibling() { return null; }
  public <R> R getText() { return null; }
}
