package com.intellij.psi.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.IncorrectOperationException;
import javax.swing.Icon;

/** Stand-in for com.intellij.psi.impl.RenameableFakePsiElement: only what this project calls, see stubs/README.md. */
public abstract class RenameableFakePsiElement implements PsiNamedElement {
  private final PsiElement myParent;
  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new java.util.concurrent.ConcurrentHashMap<>();

  protected RenameableFakePsiElement(PsiElement parent) {
    myParent = parent;
  }

  public String getName() { return null; }
  /** User data is kept, as the host's fake elements keep it. */
  @SuppressWarnings("unchecked")
  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) { return (T)myUserData.get(key); }
  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) { if (value == null) myUserData.remove(key); else myUserData.put(key, value); }
  public TextRange getTextRange() { return null; }
  public PsiElement getNavigationElement() { return this; }
  public PsiElement getParent() { return myParent; }
  public PsiFile getContainingFile() { return myParent == null ? null : myParent.getContainingFile(); }
  public String getTypeName() { return null; }
  public Icon getIcon() { return null; }
  public boolean isValid() { return myParent == null || myParent.isValid(); }
  public PsiElement setName(String p0) throws IncorrectOperationException { return null; }
  public int getTextOffset() { return 0; }
  public PsiElement getNameIdentifier() { return null; }
  public boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return true; }
  public Project getProject() { return myParent == null ? null : myParent.getProject(); }
  public PsiElement[] getChildren() { return PsiElement.EMPTY_ARRAY; }
  public void acceptChildren(PsiElementVisitor p0) { }
  public boolean canNavigate() { return false; }
  public boolean canNavigateToSource() { return false; }
  public void navigate(boolean p0) { }
  public int getWeight() { return 0; }
  /** Where the element lives, shown next to its name; none by default. */
  public String getLocationString() { return null; }
}
