package com.intellij.ide.hierarchy;

import com.intellij.openapi.roots.ui.util.CompositeAppearance;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyNodeDescriptor: only what this project calls, see stubs/README.md. */
public class HierarchyNodeDescriptor {
  protected final com.intellij.openapi.project.Project myProject;
  protected final HierarchyNodeDescriptor myParentDescriptor;
  protected final boolean myIsBase;
  protected com.intellij.psi.PsiElement myElement;
  protected CompositeAppearance myHighlightedText = new CompositeAppearance();
  protected java.awt.Color myColor;
  protected String myName;

  public HierarchyNodeDescriptor() {
    this(null, null, null, false);
  }

  public HierarchyNodeDescriptor(com.intellij.openapi.project.Project project, HierarchyNodeDescriptor parentDescriptor,
                                 com.intellij.psi.PsiElement element, boolean isBase) {
    myProject = project;
    myParentDescriptor = parentDescriptor;
    myElement = element;
    myIsBase = isBase;
  }

  public HierarchyNodeDescriptor getParentDescriptor() { return myParentDescriptor; }

  public com.intellij.psi.PsiElement getPsiElement() { return myElement; }

  public boolean isBase() { return myIsBase; }

  public com.intellij.psi.PsiFile getContainingFile() { return myElement == null ? null : myElement.getContainingFile(); }
}
