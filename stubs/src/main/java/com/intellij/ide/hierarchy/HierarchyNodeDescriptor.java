package com.intellij.ide.hierarchy;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.roots.ui.util.CompositeAppearance;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyNodeDescriptor: a node of a hierarchy tree for one element. */
public class HierarchyNodeDescriptor extends NodeDescriptor<com.intellij.psi.PsiElement> {
  protected final com.intellij.openapi.project.Project myProject;
  protected final HierarchyNodeDescriptor myParentDescriptor;
  protected final boolean myIsBase;
  protected com.intellij.psi.PsiElement myElement;
  protected CompositeAppearance myHighlightedText = new CompositeAppearance();
  protected java.awt.Color myColor;
  protected String myName;
  private Object[] myCachedChildren;
  public HierarchyNodeDescriptor() {
    this(null, null, null, false);
  }
  public HierarchyNodeDescriptor(com.intellij.openapi.project.Project project, HierarchyNodeDescriptor parentDescriptor,
                                 com.intellij.psi.PsiElement element, boolean isBase) {
    this(project, (NodeDescriptor)parentDescriptor, element, isBase);
  }
  public HierarchyNodeDescriptor(com.intellij.openapi.project.Project project, NodeDescriptor parentDescriptor,
                                 com.intellij.psi.PsiElement element, boolean isBase) {
    super(project, parentDescriptor);
    myProject = project;
    myParentDescriptor = parentDescriptor instanceof HierarchyNodeDescriptor ? (HierarchyNodeDescriptor)parentDescriptor : null;
    myElement = element;
    myIsBase = isBase;
  }
  public HierarchyNodeDescriptor getParentDescriptor() { return myParentDescriptor; }
  public com.intellij.psi.PsiElement getPsiElement() { return myElement; }
  public com.intellij.psi.PsiElement getElement() { return myElement; }
  public boolean isBase() { return myIsBase; }
  public com.intellij.psi.PsiFile getContainingFile() { return myElement == null ? null : myElement.getContainingFile(); }
  public void setCachedChildren(Object[] cachedChildren) { myCachedChildren = cachedChildren; }
  /**
   * Both give blank attributes here; the host takes their colours from the colour scheme or the
   * theme.
   */
  public static TextAttributes getInvalidPrefixAttributes() { return new TextAttributes(); }
  public static TextAttributes getPackageNameAttributes() { return new TextAttributes(); }
  @Override
  public String toString() { return myName != null ? myName : String.valueOf(myElement); }
}
