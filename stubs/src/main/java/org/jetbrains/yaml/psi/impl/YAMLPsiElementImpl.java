package org.jetbrains.yaml.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.yaml.psi.YAMLPsiElement;

/** Part of the YAML plug-in's stand-in: an element of a YAML tree (a document). */
public class YAMLPsiElementImpl extends ASTWrapperPsiElement implements YAMLPsiElement {
  public YAMLPsiElementImpl(ASTNode node) {
    super(node);
  }

  public List<YAMLPsiElement> getYAMLElements() {
    List<YAMLPsiElement> result = new ArrayList<YAMLPsiElement>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof YAMLPsiElement) result.add((YAMLPsiElement)child);
    }
    return result;
  }
}
