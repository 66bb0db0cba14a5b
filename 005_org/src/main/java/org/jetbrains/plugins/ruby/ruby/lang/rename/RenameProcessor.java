// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.rename;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.listeners.RefactoringElementListener;
import java.util.Map;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** Written from its callers in this project: only the members that they use. */
public class RenameProcessor {
  public boolean canProcessElement(PsiElement p0) { return false; }
  public void prepareRenaming(PsiElement p0, String p1, Map<PsiElement, String> p2) { }
  public PsiFile getPsiFile() { return null; }
  public RContainer getParentContainer() { return null; }
  public <R> R getName() { return null; }
  public Runnable getPostRenameCallback(PsiElement p0, String p1, RefactoringElementListener p2) { return null; }
  public <R> R findMethodByName(String p0) { return null; }
  public <R> R getFile() { return null; }
  public <R> R getApp() { return null; }
}
