// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.IncorrectOperationException;
import javax.swing.Icon;

/** Stand-in for com.intellij.psi.impl.RenameableFakePsiElement: only what this project calls, see stubs/README.md. */
public class RenameableFakePsiElement {
  public String getName() { return null; }
  public TextRange getTextRange() { return null; }
  public PsiElement getNavigationElement() { return null; }
  public PsiElement getParent() { return null; }
  public <R> R getContainingFile() { return null; }
  public String getTypeName() { return null; }
  public Icon getIcon() { return null; }
  public boolean equals(Object p0) { return false; }
  public int hashCode() { return 0; }
  public boolean isValid() { return false; }
  public PsiElement setName(String p0) throws IncorrectOperationException { return null; }
  public Object getDefinitionType() { return null; }
  public void accept(Object p0) { }
  public void acceptChildren(Object p0) { }
  public Object getNameElement() { return null; }
  public int getTextOffset() { return 0; }
  public PsiElement getNameIdentifier() { return null; }
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  public <R> R getProject() { return null; }
  public Object getType() { return null; }
  public PsiElement[] getChildren() { return null; }
  public void acceptChildren(PsiElementVisitor p0) { }
  public boolean canNavigate() { return false; }
  public boolean canNavigateToSource() { return false; }
  public void navigate(boolean p0) { }
  public int getWeight() { return 0; }
  public interface DbElement {
  }
  public interface DbPsiManager {
  }
  public interface DbDataSourceElement {
  }
  public interface DbProjectElement {
  }
  public static class DbElementType {
  }
  public interface DbSchemaElement {
  }
  public interface DbColumnElement {
  }
  public interface DbTableKey {
  }
}
