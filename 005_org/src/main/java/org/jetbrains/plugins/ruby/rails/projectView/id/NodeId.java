/*
 * Identifies a node of the Rails project view by a PSI element together with its subtree mark, and
 * equality and hashing use both. The same element under two marks gives two unequal ids. Two ids
 * built for one element under one mark are equal and hash alike, which lets a tree find an
 * existing node.
 */
package org.jetbrains.plugins.ruby.rails.projectView.id;

import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The value of a Rails project view node: a PSI element and the mark of the subtree it is shown in ("MODELS_SUBTREE"
 * ...), so that one element can stand in several subtrees as distinct nodes.
 */
public class NodeId {
  @NotNull private final PsiElement myPsiElement;
  @Nullable private final String myLocationRootMark;

  public NodeId(@NotNull final PsiElement psiElement, @Nullable final String locationRootMark) {
    myPsiElement = psiElement;
    myLocationRootMark = locationRootMark;
  }

  @NotNull
  public PsiElement getPsiElement() {
    return myPsiElement;
  }

  @Nullable
  public String getLocationRootMark() {
    return myLocationRootMark;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NodeId)) return false;
    final NodeId other = (NodeId)o;
    return myPsiElement.equals(other.myPsiElement) && Comparing.equal(myLocationRootMark, other.myLocationRootMark);
  }

  @Override
  public int hashCode() {
    // A null mark adds 0, in line with Comparing.equal treating two null marks as equal.
    return 31 * myPsiElement.hashCode() + (myLocationRootMark != null ? myLocationRootMark.hashCode() : 0);
  }

  @Override
  public String toString() {
    return myLocationRootMark + ": " + myPsiElement;
  }
}
