package com.intellij.codeInsight;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.PsiEquivalenceUtil: only what this project calls, see stubs/README.md. */
public class PsiEquivalenceUtil {
  /** Whether the two trees are the same apart from white space and comments: same node types, same leaf texts. */
  public static boolean areElementsEquivalent(PsiElement p0, PsiElement p1) {
    if (p0 == null || p1 == null || p0.getNode() == null || p1.getNode() == null) return p0 == p1;
    if (p0.getNode().getElementType() != p1.getNode().getElementType()) return false;
    List<PsiElement> children0 = significantChildren(p0), children1 = significantChildren(p1);
    if (children0.isEmpty() && children1.isEmpty()) return p0.getText().equals(p1.getText());
    if (children0.size() != children1.size()) return false;
    for (int i = 0; i < children0.size(); i++) {
      if (!areElementsEquivalent(children0.get(i), children1.get(i))) return false;
    }
    return true;
  }

  private static List<PsiElement> significantChildren(PsiElement element) {
    List<PsiElement> children = new ArrayList<PsiElement>();
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!(child instanceof PsiWhiteSpace) && !(child instanceof PsiComment)) children.add(child);
    }
    return children;
  }
}
