/*
 * A lightweight variable made only of a name, an optional type and a scope element. It has no node
 * of its own: the parent, file and project are all answered from the scope, so it acts as a child
 * of that scope.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** A variable that no declaration in the code makes (one the resolver or a refactoring assumes), living in a scope. */
public class ImplicitJSVariableImpl implements JSVariable {
  private final String myName;
  private final JSType myType;
  private final PsiElement myScope;

  public ImplicitJSVariableImpl() {
    // With every field null, the name, type, parent, file and project all come back null.
    this(null, null, null);
  }

  public ImplicitJSVariableImpl(String name, JSType type, PsiElement scope) {
    myName = name;
    myType = type;
    myScope = scope;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public JSType getType() {
    return myType;
  }

  @Override
  public String getTypeString() {
    // The type text is taken from the resolved form of the type. It is null when no type was
    // given.
    return myType == null ? null : myType.getResolvedTypeText();
  }

  @Override
  public PsiElement getParent() {
    return myScope;
  }

  @Override
  public PsiFile getContainingFile() {
    // Without a scope there is no file to report.
    return myScope == null ? null : myScope.getContainingFile();
  }

  @Override
  public Project getProject() {
    return myScope == null ? null : myScope.getProject();
  }

  @Override
  public boolean isLocal() {
    // This always reports local, whatever scope the variable was given.
    return true;
  }
}
